/*
 * Dagger factory whose get resolves the map view and passes it to newInstance; newInstance can
 * also build a mapper directly from a CartoMapView already held.
 */
package app.mapsettings3;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.map.CartoMapView;

/**
 * Takes a CartoMapView provider, not the repository. Each get() builds a new
 * LocationToScreenMapper.
 */
public final class LocationToScreenMapperFactory implements Factory {
   public final Provider sourceProvider;

   public LocationToScreenMapperFactory(Provider sourceProvider) {
      this.sourceProvider = sourceProvider;
   }

   public static LocationToScreenMapperFactory create(Provider sourceProvider) {
      return new LocationToScreenMapperFactory(sourceProvider);
   }

   public static LocationToScreenMapper newInstance(CartoMapView mapView) {
      return new LocationToScreenMapper(mapView);
   }

   /**
    * The provider is asked on every call, and a value that is not a CartoMapView fails the cast
    * with ClassCastException.
    */
   @Override
   public LocationToScreenMapper get() {
      return newInstance((CartoMapView)this.sourceProvider.get());
   }
}
