/*
 * Shows personal bathymetry polygons in a vector layer backed by a local vector data source with a
 * KD-tree spatial index. setData routes incoming events: Polygon data replaces the source's
 * contents, and the enable and disable events toggle layer visibility. Clicks on elements are
 * passed, when a callback is set, as a PersonalBathymetryClick carrying the click position.
 * clear() drops the callback and empties the data source, leaving the layer object in place.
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

import eu.eldenia.map.ClickType;
import eu.eldenia.map.EventData;
import eu.eldenia.map.LayerController;
import eu.eldenia.app.feature.map.data.DeeperMapData;
import eu.eldenia.app.feature.map.listener.DeeperMapListener;

public final class PersonalBathymetryLayerController implements LayerController {

  private final LocalVectorDataSource dataSource;
  private final VectorLayer layer;
  private final VectorElementEventListener listener;
  private Function1<? super ClickType, Unit> callback;

  public PersonalBathymetryLayerController(Projection projection) {
    Intrinsics.checkParameterIsNotNull(projection, "projection");

    // The data source uses the projection given to the constructor.
    this.dataSource = new LocalVectorDataSource(projection,
            LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_KDTREE);
    this.layer = new VectorLayer((VectorDataSource) dataSource);
    this.listener = new VectorElementEventListener() {

      @Override
      public boolean onVectorElementClicked(VectorElementClickInfo info) {
        // A null click info is reported as not handled and the callback is not called.
        if (info == null) {
          return false;
        } else {
          // Reading the field once means the null check and the invoke use the same reference,
          // even if clear() sets it to null in between.
          Function1<? super ClickType, Unit> listenerCallback = callback;
          if (listenerCallback != null) {
            MapPos clickPos = info.getClickPos();
            Intrinsics.checkExpressionValueIsNotNull(clickPos, "clickInfo.clickPos");
            Unit result = listenerCallback.invoke(new DeeperMapListener.PersonalBathymetryClick(clickPos));
          }
          // The callback's result is ignored; whether the click counts as handled is left to the
          // base listener.
          return super.onVectorElementClicked(info);
        }
      }
    };
    // The listener is attached in the constructor, so clicks arriving before
    // setMapListenerCallback just go to the base handler.
    getLayer().setVectorElementEventListener(listener);
  }

  @Override
  public VectorLayer getLayer() {
    return layer;
  }

  @Override
  public void setMapListenerCallback(Function1<? super ClickType, Unit> callback) {
    Intrinsics.checkParameterIsNotNull(callback, "callback");
    this.callback = callback;
  }

  @Override
  public void setData(EventData data) {
    Intrinsics.checkParameterIsNotNull(data, "data");
    // Any event other than these three is ignored; the Enable and Disable cases match by equality
    // with their single INSTANCE values.
    if (data instanceof DeeperMapData.Bathymetry.Polygon) {
      dataSource.setAll(((DeeperMapData.Bathymetry.Polygon) data).getVectorData());
    } else if (Intrinsics.areEqual(data, DeeperMapData.Bathymetry.EnablePersonalBathymetry.INSTANCE)) {
      getLayer().setVisible(true);
    } else if (Intrinsics.areEqual(data, DeeperMapData.Bathymetry.DisablePersonalBathymetry.INSTANCE)) {
      getLayer().setVisible(false);
    }
  }

  /**
   * Does nothing; the layer and its listener are set up in the constructor.
   */
  @Override
  public void add() {

  }

  @Override
  public void clear() {
    // After clear(), clicks are no longer forwarded until a new callback is set; the layer's
    // visibility is not touched.
    this.callback = (Function1<? super ClickType, Unit>) null;
    this.dataSource.clear();
  }
}
