/*
 * Draws one travel line on a vector layer. Each TravelLine event empties the local vector data
 * source and adds the new line, so only the latest line is shown. Other events are ignored, and
 * this layer sends no click events.
 */
package eu.eldenia.app.feature.map.layer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.datasources.VectorDataSource;
import com.rallevia.layers.Layer;
import com.rallevia.layers.VectorLayer;
import com.rallevia.projections.Projection;

import eu.eldenia.map.EventData;
import eu.eldenia.map.LayerController;
import eu.eldenia.map.ClickType;
import eu.eldenia.app.feature.map.data.DeeperMapData;

public final class TravelPathLayerController implements LayerController {
   private final Layer layer;
   private final LocalVectorDataSource dataSource;

   public TravelPathLayerController(Projection projection) {
      Intrinsics.checkNotNullParameter(projection, "projection");
      this.dataSource = new LocalVectorDataSource(projection);
      VectorDataSource vectorDataSource = this.dataSource;
      this.layer = (Layer)(new VectorLayer(vectorDataSource));
   }

   @Override
   public void setMapListenerCallback(Function1<? super ClickType, Unit> callback) {
      // Only the null check runs; the callback is not kept.
      Intrinsics.checkNotNullParameter(callback, "callback");
   }

   @Override
   public void setData(EventData data) {
      Intrinsics.checkNotNullParameter(data, "data");
      if (data instanceof DeeperMapData.Position.TravelLine) {
         // Clearing first keeps one line at a time; without it each update would add another line
         // beside the old ones.
         this.clear();
         this.dataSource.add(((DeeperMapData.Position.TravelLine)data).getTravelLine());
      }

   }

   @Override
   public void add() {
   }

   @Override
   public void clear() {
      this.dataSource.clear();
   }

   @Override
   public Layer getLayer() {
      return this.layer;
   }
}
