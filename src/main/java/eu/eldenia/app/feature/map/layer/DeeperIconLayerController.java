/*
 * Shows a single device marker in its own vector layer and moves it from Deeper position events.
 * The marker is made once with the device style. add() places it in the local data source, setData
 * moves it, and clear() removes it from the source but keeps the object. The marker has no
 * rotation, and all other event types are ignored.
 */
package eu.eldenia.app.feature.map.layer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.layers.Layer;
import com.rallevia.layers.VectorLayer;
import com.rallevia.projections.Projection;

import eu.eldenia.map.ClickType;
import eu.eldenia.map.EventData;
import eu.eldenia.map.LayerController;
import eu.eldenia.app.feature.map.data.DeeperMapData;
import eu.eldenia.app.feature.map.style.MapStyleProvider;
import eu.eldenia.app.modules.map.marker.MapMarker;

public final class DeeperIconLayerController implements LayerController {
    private final LocalVectorDataSource dataSource;
    private final Layer layer;
    private final MapMarker marker;

    public DeeperIconLayerController(Projection projection, MapStyleProvider mapStyleProvider) {
        Intrinsics.checkNotNullParameter(projection, "projection");
        Intrinsics.checkNotNullParameter(mapStyleProvider, "mapStyleProvider");
        this.marker = new MapMarker(mapStyleProvider.getDeeperMarkerStyle());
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
        if (eventData instanceof DeeperMapData.Position.Deeper) {
            // This moves the existing marker in place, so a position set before add() is kept and
            // shown once the marker is added.
            this.marker.setPos(((DeeperMapData.Position.Deeper) eventData).getMapPos());
        }
    }

    @Override // eu.eldenia.map.LayerController
    public void add() {
        this.dataSource.add(this.marker);
    }

    @Override // eu.eldenia.map.LayerController
    public void clear() {
        // The marker keeps its last position, so a later add() shows it where it was.
        this.dataSource.clear();
    }

    @Override // eu.eldenia.map.LayerController
    public void setMapListenerCallback(Function1<? super ClickType, Unit> callback) {
        // The callback is not stored, so clicks on this marker produce no event.
        Intrinsics.checkNotNullParameter(callback, "callback");
    }
}
