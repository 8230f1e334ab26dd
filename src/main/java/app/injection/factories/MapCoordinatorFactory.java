package app.injection.factories;

import android.content.Context;

import app.map.CartoMapView;
import com.rallevia.layers.Layer;
import com.rallevia.projections.Projection;
import qp.a_2;
import w7.d_2;
import w7.g_2;

/**
 * Yields a CartoMapView built by provideMapCoordinator from a Context, a Carto Layer and a Carto
 * Projection.
 */
public final class MapCoordinatorFactory implements d_2<CartoMapView> {
  public final a_2<Context> contextSource;

  public final a_2<Layer> layerSource;

  public final a_2<Projection> projectionSource;

  public MapCoordinatorFactory(a_2<Context> contextSource, a_2<Layer> layerSource,
      a_2<Projection> projectionSource) {
    this.contextSource = contextSource;
    this.layerSource = layerSource;
    this.projectionSource = projectionSource;
  }

  @Override
  public CartoMapView get() {
    // All three sources are resolved on each call: context first, then layer, then projection.
    // Nothing is reused between calls.
    return provideMapCoordinator(contextSource.get(), layerSource.get(), projectionSource.get());
  }

  public static MapCoordinatorFactory create(a_2<Context> contextSource,
      a_2<Layer> layerSource, a_2<Projection> projectionSource) {
    return new MapCoordinatorFactory(contextSource, layerSource, projectionSource);
  }

  public static CartoMapView provideMapCoordinator(Context contextSource, Layer layerSource,
      Projection projectionSource) {
    return g_2.d(AppModuleFactory.Companion.provideMapCoordinator(contextSource, layerSource, projectionSource));
  }
}
