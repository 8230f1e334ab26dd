/*
 * Shows one boat marker in its own vector layer, moving and turning it from Boat position events.
 * The marker is created once with the boat style, add() puts it in the local data source that the
 * vector layer draws, and clear() empties that source. setData only changes the existing marker,
 * so positions sent before add() or after clear() stay on the marker and appear once it is added
 * again.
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

public final class BoatLayerController implements LayerController {
    private final LocalVectorDataSource dataSource;
    private final Layer layer;
    /**
     * The same marker is reused across add() and clear() cycles, and only its position and
     * rotation change.
     */
    private final MapMarker marker;

    public BoatLayerController(Projection projection, MapStyleProvider mapStyleProvider) {
        Intrinsics.checkNotNullParameter(projection, "projection");
        Intrinsics.checkNotNullParameter(mapStyleProvider, "mapStyleProvider");
        this.marker = new MapMarker(mapStyleProvider.getBoatMarkerStyle());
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
        if (eventData instanceof DeeperMapData.Position.Boat) {
            // Position and angle come from the same event, so the marker never pairs a new
            // position with a heading from another event.
            this.marker.setPos(((DeeperMapData.Position.Boat) eventData).getMapPos());
            this.marker.setRotation(((DeeperMapData.Position.Boat) eventData).getAngle());
        }
    }

    @Override // eu.eldenia.map.LayerController
    public void add() {
        this.dataSource.add(this.marker);
    }

    @Override // eu.eldenia.map.LayerController
    public void clear() {
        // The marker leaves the source but the object is kept, so a later add() restores it at its
        // last position and angle.
        this.dataSource.clear();
    }

    @Override // eu.eldenia.map.LayerController
    public void setMapListenerCallback(Function1<? super ClickType, Unit> callback) {
        // The callback is checked for null and then dropped, so this layer reports no clicks.
        Intrinsics.checkNotNullParameter(callback, "callback");
    }
}
