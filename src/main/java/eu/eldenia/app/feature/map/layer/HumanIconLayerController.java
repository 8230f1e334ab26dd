/*
 * Shows the human position marker in its own vector layer and switches the layer on and off. Human
 * position events move the existing marker. EnableHumanIcon and DisableHumanIcon set the layer's
 * visibility, and AccuracyCircleLayerController uses the same events for its layer. add() makes
 * the layer visible and inserts the marker, while clear() hides the layer and empties the source,
 * so visibility follows the add and clear cycle as well as the events.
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

public final class HumanIconLayerController implements LayerController {
    private final LocalVectorDataSource dataSource;
    private final Layer layer;
    private final MapMarker marker;

    public HumanIconLayerController(Projection projection, MapStyleProvider mapStyleProvider) {
        Intrinsics.checkNotNullParameter(projection, "projection");
        Intrinsics.checkNotNullParameter(mapStyleProvider, "mapStyleProvider");
        this.marker = new MapMarker(mapStyleProvider.getHumanMarkerStyle());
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
        if (eventData instanceof DeeperMapData.Position.Human) {
            // Moving the marker leaves visibility alone, so a disabled layer keeps tracking the
            // position while hidden.
            this.marker.setPos(((DeeperMapData.Position.Human) eventData).getMapPos());
        }
        if (eventData instanceof DeeperMapData.Position.EnableHumanIcon) {
            toggleLayerVisibility(true);
        }
        if (eventData instanceof DeeperMapData.Position.DisableHumanIcon) {
            toggleLayerVisibility(false);
        }
    }

    @Override // eu.eldenia.map.LayerController
    public void add() {
        // Showing the layer here undoes an earlier DisableHumanIcon, so every add() starts with
        // the layer visible.
        toggleLayerVisibility(true);
        this.dataSource.add(this.marker);
    }

    @Override // eu.eldenia.map.LayerController
    public void clear() {
        // The layer stays hidden after this until an EnableHumanIcon event or another add() shows
        // it.
        toggleLayerVisibility(false);
        this.dataSource.clear();
    }

    /**
     * Add, clear and the enable and disable events all set layer visibility through this one
     * method.
     */
    private final void toggleLayerVisibility(boolean visible) {
        getLayer().setVisible(visible);
    }

    @Override // eu.eldenia.map.LayerController
    public void setMapListenerCallback(Function1<? super ClickType, Unit> callback) {
        // The callback is not stored, so this layer reports no clicks.
        Intrinsics.checkNotNullParameter(callback, "callback");
    }
}
