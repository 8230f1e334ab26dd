/*
 * Shows personal bathymetry polygons on a vector layer and turns taps on them into click events.
 * The constructor links a local vector data source to the layer and attaches a click listener.
 * setData then fills the source or switches visibility, and setMapListenerCallback supplies the
 * function that receives clicks. Taps are forwarded only while a callback is set, and clear()
 * removes it again.
 */
package eu.eldenia.app.feature.map.layer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.rallevia.core.MapPos;
import com.rallevia.datasources.LocalSpatialIndexType;
import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.datasources.VectorDataSource;
import com.rallevia.layers.VectorElementEventListener;
import com.rallevia.layers.VectorLayer;
import com.rallevia.projections.Projection;
import com.rallevia.ui.VectorElementClickInfo;

import eu.eldenia.map.EventData;
import eu.eldenia.map.LayerController;
import eu.eldenia.map.ClickType;
import eu.eldenia.app.feature.map.data.DeeperMapData;
import eu.eldenia.app.feature.map.listener.DeeperMapListener;

public final class PersonalBathymetryStaticLayerController implements LayerController {
   private final LocalVectorDataSource dataSource;
   private final VectorLayer layer;
   private final VectorElementEventListener listener;
   /**
    * Null until setMapListenerCallback runs and null again after clear(); the click listener reads
    * it on each tap.
    */
   private Function1<? super ClickType, Unit> callback;

   public PersonalBathymetryStaticLayerController(Projection projection) {
      Intrinsics.checkNotNullParameter(projection, "projection");
      // Built with the NULL spatial index type, unlike the default constructor that
      // TravelPathLayerController uses.
      this.dataSource = new LocalVectorDataSource(projection, LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_NULL);
      VectorDataSource vectorDataSource = this.dataSource;
      this.layer = new VectorLayer(vectorDataSource);
      this.listener = (VectorElementEventListener)(new VectorElementEventListener() {
         @Override
         public boolean onVectorElementClicked(VectorElementClickInfo clickInfo) {
            // A null click info is reported as not handled and sends no event.
            if (clickInfo == null) {
               return false;
            } else {
               Function1<? super ClickType, Unit> clb = PersonalBathymetryStaticLayerController.this.callback;
               if (clb != null) {
                  MapPos clickPos = clickInfo.getClickPos();
                  Intrinsics.checkNotNullExpressionValue(clickPos, "clickInfo.clickPos");
                  // The event carries only the tap position, not the element that was hit.
                  clb.invoke(new DeeperMapListener.PersonalBathymetryClick(clickPos));
               }

               // The return value comes from the base listener, whether or not a callback ran.
               return super.onVectorElementClicked(clickInfo);
            }
         }
      });
      // Attached once here; clear() leaves the listener in place, so data set later still answers
      // taps.
      this.getLayer().setVectorElementEventListener(this.listener);
   }

   @Override
   public VectorLayer getLayer() {
      return this.layer;
   }

   @Override
   public void setMapListenerCallback(Function1<? super ClickType, Unit> callback) {
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.callback = callback;
   }

   @Override
   public void setData(EventData data) {
      Intrinsics.checkNotNullParameter(data, "data");
      // Static polygons replace the whole content of the source through setAll. The enable and
      // disable singletons only change visibility and keep the data. Any other event type is
      // ignored.
      if (data instanceof DeeperMapData.Bathymetry.Polygon.Static) {
         this.dataSource.setAll(((DeeperMapData.Bathymetry.Polygon.Static)data).getVectorData());
      } else if (Intrinsics.areEqual(data, DeeperMapData.Bathymetry.EnablePersonalBathymetry.INSTANCE)) {
         this.getLayer().setVisible(true);
      } else if (Intrinsics.areEqual(data, DeeperMapData.Bathymetry.DisablePersonalBathymetry.INSTANCE)) {
         this.getLayer().setVisible(false);
      }

   }

   @Override
   public void add() {
   }

   @Override
   public void clear() {
      // The callback is dropped, so taps produce no events until a new one is set; visibility is
      // left as it was.
      this.callback = null;
      this.dataSource.clear();
   }
}
