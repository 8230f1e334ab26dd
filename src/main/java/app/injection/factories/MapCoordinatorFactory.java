/*
 * Creates the CartoMapView for Dagger from a Context, a Layer and a Projection. get() resolves the
 * three providers in that order and passes them to
 * AppModuleFactory.Companion.provideMapCoordinator, whose result is checked for null before it is
 * returned.
 */
package app.injection.factories;

import android.content.Context;

import app.map.CartoMapView;
import com.rallevia.layers.Layer;
import com.rallevia.projections.Projection;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapCoordinatorFactory implements Factory<CartoMapView> {
  public final Provider<Context> contextSource;

  public final Provider<Layer> layerSource;

  public final Provider<Projection> projectionSource;

  public MapCoordinatorFactory(Provider<Context> contextSource, Provider<Layer> layerSource,
      Provider<Projection> projectionSource) {
    this.contextSource = contextSource;
    this.layerSource = layerSource;
    this.projectionSource = projectionSource;
  }

  @Override
  public CartoMapView get() {
    // The companion is called again on every get(), so whether one map view is shared depends on
    // the scope applied around this factory.
    return provideMapCoordinator(contextSource.get(), layerSource.get(), projectionSource.get());
  }

  public static MapCoordinatorFactory create(Provider<Context> contextSource,
      Provider<Layer> layerSource, Provider<Projection> projectionSource) {
    return new MapCoordinatorFactory(contextSource, layerSource, projectionSource);
  }

  public static CartoMapView provideMapCoordinator(Context contextSource, Layer layerSource,
      Projection projectionSource) {
    // checkNotNullFromProvides turns a null view from the companion into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModuleFactory.Companion.provideMapCoordinator(contextSource, layerSource, projectionSource));
  }
}
