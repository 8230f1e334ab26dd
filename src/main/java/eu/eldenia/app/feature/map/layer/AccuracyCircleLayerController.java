/*
 * Keeps one accuracy polygon in its own vector layer and updates it from position events. The
 * polygon is built once with an empty outline and the provider's style. add() places it in the
 * local data source, setData reshapes it, and clear() hides it and removes it. The human-icon
 * enable and disable events that drive HumanIconLayerController also show or hide this whole
 * layer, so both layers switch together.
 */
package eu.eldenia.app.feature.map.layer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.rallevia.core.MapPosVector;
import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.layers.Layer;
import com.rallevia.layers.VectorLayer;
import com.rallevia.projections.Projection;
import com.rallevia.vectorelements.Polygon;

import eu.eldenia.map.ClickType;
import eu.eldenia.map.EventData;
import eu.eldenia.map.LayerController;
import eu.eldenia.app.feature.map.data.DeeperMapData;
import eu.eldenia.app.feature.map.style.MapStyleProvider;

public final class AccuracyCircleLayerController implements LayerController {
    /**
     * One polygon instance lasts for the controller's lifetime, and setData changes it in place
     * rather than replacing it.
     */
    private final Polygon accuracyPolygon;
    private final LocalVectorDataSource dataSource;
    private final Layer layer;

    public AccuracyCircleLayerController(Projection projection, MapStyleProvider mapStyleProvider) {
        Intrinsics.checkNotNullParameter(projection, "projection");
        Intrinsics.checkNotNullParameter(mapStyleProvider, "mapStyleProvider");
        // The polygon starts with no vertices, so nothing is drawn until the first AccuracyCircle
        // event supplies an outline.
        this.accuracyPolygon = new Polygon(new MapPosVector(), mapStyleProvider.getAccuracyCircleStyle());
        this.dataSource = new LocalVectorDataSource(projection);
        this.layer = new VectorLayer(this.dataSource);
    }

    @Override // eu.eldenia.map.LayerController
    public Layer getLayer() {
        return this.layer;
    }

    @Override // eu.eldenia.map.LayerController
    public void setData(EventData eventData) {
        Intrinsics.checkNotNullParameter(eventData, "data");
        if (eventData instanceof DeeperMapData.Position.AccuracyCircle) {
            // Visibility is switched back on here because clear() hides the polygon, so a new
            // outline is what reveals it again.
            this.accuracyPolygon.setVisible(true);
            this.accuracyPolygon.setPoses(((DeeperMapData.Position.AccuracyCircle) eventData).getVector());
        }
        if (eventData instanceof DeeperMapData.Position.EnableHumanIcon) {
            // These events toggle the layer, not the polygon, so the layer stays hidden while new
            // outlines keep arriving.
            getLayer().setVisible(true);
        }
        if (eventData instanceof DeeperMapData.Position.DisableHumanIcon) {
            getLayer().setVisible(false);
        }
    }

    @Override // eu.eldenia.map.LayerController
    public void add() {
        this.dataSource.add(this.accuracyPolygon);
    }

    @Override // eu.eldenia.map.LayerController
    public void clear() {
        // The polygon is hidden as well as removed, so after a later add() it stays invisible
        // until the next outline arrives.
        this.accuracyPolygon.setVisible(false);
        this.dataSource.clear();
    }

    @Override // eu.eldenia.map.LayerController
    public void setMapListenerCallback(Function1<? super ClickType, Unit> callback) {
        // The callback is checked for null but not kept, so clicks on this layer are never
        // reported.
        Intrinsics.checkNotNullParameter(callback, "callback");
    }
}
