/*
 * Shows dynamically supplied personal bathymetry shapes in a vector layer and reports taps on them
 * with the tapped map position. Dynamic polygon events replace the data source's whole content at
 * once, and the enable and disable events switch the layer's visibility. A click listener
 * registered at construction forwards each tap as a PersonalBathymetryClick to the callback from
 * setMapListenerCallback. clear() drops that callback and empties the data source, while add()
 * does nothing.
 */
package eu.eldenia.app.feature.map.layer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.rallevia.core.MapPos;
import com.rallevia.datasources.LocalSpatialIndexType;
import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.layers.VectorElementEventListener;
import com.rallevia.layers.VectorLayer;
import com.rallevia.projections.Projection;
import com.rallevia.ui.VectorElementClickInfo;

import eu.eldenia.map.ClickType;
import eu.eldenia.map.EventData;
import eu.eldenia.map.LayerController;
import eu.eldenia.app.feature.map.data.DeeperMapData;
import eu.eldenia.app.feature.map.listener.DeeperMapListener;

public final class PersonalBathymetryDynamicLayerController implements LayerController {
    /**
     * This is null until setMapListenerCallback runs and after clear(), and a click while it is
     * null is passed to the base listener without any report.
     */
    private Function1<? super ClickType, Unit> callback;
    private final LocalVectorDataSource dataSource;
    private final VectorLayer layer;
    private final VectorElementEventListener listener;

    public PersonalBathymetryDynamicLayerController(Projection projection) {
        Intrinsics.checkNotNullParameter(projection, "projection");
        // The source is built with the null spatial index type instead of the constructor's
        // default.
        this.dataSource = new LocalVectorDataSource(projection, LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_NULL);
        this.layer = new VectorLayer(this.dataSource);
        this.listener = new VectorElementEventListener() {
            @Override
            public boolean onVectorElementClicked(VectorElementClickInfo info) {
                // Without click info there is no position to report, so the listener returns false
                // at once.
                if (info == null) {
                    return false;
                }
                Function1<? super ClickType, Unit> callback = PersonalBathymetryDynamicLayerController.this.callback;
                if (callback != null) {
                    // The report carries the tapped map position, and which bathymetry element was
                    // hit is not passed on.
                    MapPos clickPos = info.getClickPos();
                    Intrinsics.checkNotNullExpressionValue(clickPos, "clickInfo.clickPos");
                    callback.invoke(new DeeperMapListener.PersonalBathymetryClick(clickPos));
                }
                // The base listener's result is returned, so the callback has no say in the
                // click's return value.
                return super.onVectorElementClicked(info);
            }
        };
        getLayer().setVectorElementEventListener(this.listener);
    }

    @Override // eu.eldenia.map.LayerController
    public VectorLayer getLayer() {
        return this.layer;
    }

    @Override // eu.eldenia.map.LayerController
    public void setMapListenerCallback(Function1<? super ClickType, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    @Override // eu.eldenia.map.LayerController
    public void setData(EventData eventData) {
        Intrinsics.checkNotNullParameter(eventData, "data");
        // setAll swaps in the new set in one call, dropping the previous shapes without a separate
        // clear, and the toggles below are matched by equality with their INSTANCE objects, with
        // the else-if chain running at most one branch per event.
        if (eventData instanceof DeeperMapData.Bathymetry.Polygon.Dynamic) {
            this.dataSource.setAll(((DeeperMapData.Bathymetry.Polygon.Dynamic) eventData).getVectorData());
        } else if (Intrinsics.areEqual(eventData, DeeperMapData.Bathymetry.EnablePersonalBathymetry.INSTANCE)) {
            getLayer().setVisible(true);
        } else if (Intrinsics.areEqual(eventData, DeeperMapData.Bathymetry.DisablePersonalBathymetry.INSTANCE)) {
            getLayer().setVisible(false);
        }
    }

    @Override // eu.eldenia.map.LayerController
    public void clear() {
        this.callback = null;
        // This also empties the shapes but leaves the layer's visibility as it was, so a layer
        // disabled before clear() stays hidden.
        this.dataSource.clear();
    }

    /**
     * This method is empty because shapes arrive only through Dynamic events in setData.
     */
    @Override // eu.eldenia.map.LayerController
    public void add() {
    }
}
