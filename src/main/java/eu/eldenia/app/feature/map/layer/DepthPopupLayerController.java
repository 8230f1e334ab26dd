/*
 * Holds at most one depth popup in a vector layer and reports taps on it. setData replaces or
 * removes the popup in the data source. A click listener registered at construction forwards each
 * tap as a DepthPopupClicked event to the callback given through setMapListenerCallback. clear()
 * drops both the popup and the callback, so taps go unreported until a new callback is set. add()
 * does nothing, because popups arrive only through setData.
 */
package eu.eldenia.app.feature.map.layer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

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

public final class DepthPopupLayerController implements LayerController {
    /**
     * This is null until setMapListenerCallback runs, and null again after clear(), and the
     * listener checks it on every click.
     */
    private Function1<? super ClickType, Unit> callback;
    private final VectorLayer layer;
    private final VectorElementEventListener listener;
    private final LocalVectorDataSource positionHolder;

    public DepthPopupLayerController(Projection projection) {
        Intrinsics.checkNotNullParameter(projection, "projection");
        this.positionHolder = new LocalVectorDataSource(projection);
        this.layer = new VectorLayer(this.positionHolder);
        this.listener = new VectorElementEventListener() {
            @Override
            public boolean onVectorElementClicked(VectorElementClickInfo info) {
                // The field is read once into a local, so the null check and the call use the same
                // reference.
                Function1<? super ClickType, Unit> callback = DepthPopupLayerController.this.callback;
                if (callback != null) {
                    callback.invoke(DeeperMapListener.DepthPopupClicked.INSTANCE);
                }
                // The base listener's result is returned unchanged, so the callback has no say in
                // the click's return value.
                return super.onVectorElementClicked(info);
            }
        };
        // The listener is registered once here, and clear() leaves it in place, changing only the
        // callback.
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
        // Clearing first keeps only the newest popup on the map. Only the popup is cleared here,
        // so the callback set through setMapListenerCallback keeps being reported.
        if (eventData instanceof DeeperMapData.DepthPopup.AddDepthPopup) {
            this.positionHolder.clear();
            this.positionHolder.add(((DeeperMapData.DepthPopup.AddDepthPopup) eventData).getPopup());
        }
        if (eventData instanceof DeeperMapData.DepthPopup.RemoveDepthPopup) {
            this.positionHolder.clear();
        }
    }

    @Override // eu.eldenia.map.LayerController
    public void clear() {
        // After this, taps on a popup added later reach no one until setMapListenerCallback is
        // called again.
        this.callback = null;
        this.positionHolder.clear();
    }

    /**
     * This method is empty because a popup enters the layer only through AddDepthPopup in setData.
     */
    @Override // eu.eldenia.map.LayerController
    public void add() {
    }
}
