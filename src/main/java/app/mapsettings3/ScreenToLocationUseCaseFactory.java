/*
 * Dagger factory that gets a CartoMapView from its provider and passes it to newInstance;
 * newInstance can be used on its own when a map view is already at hand.
 */
package app.mapsettings3;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.map.CartoMapView;

/**
 * Takes a CartoMapView provider, not the repository. Each get() builds a new
 * ScreenToLocationUseCase.
 */
public final class ScreenToLocationUseCaseFactory implements Factory {
   public final Provider sourceProvider;

   public ScreenToLocationUseCaseFactory(Provider sourceProvider) {
      this.sourceProvider = sourceProvider;
   }

   public static ScreenToLocationUseCaseFactory create(Provider sourceProvider) {
      return new ScreenToLocationUseCaseFactory(sourceProvider);
   }

   public static ScreenToLocationUseCase newInstance(CartoMapView mapView) {
      return new ScreenToLocationUseCase(mapView);
   }

   /**
    * The provider is read on every call, and a non-CartoMapView result fails the cast with
    * ClassCastException.
    */
   @Override
   public ScreenToLocationUseCase get() {
      return newInstance((CartoMapView)this.sourceProvider.get());
   }
}
