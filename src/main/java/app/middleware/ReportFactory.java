/*
 * Produces LocationTrackingMiddleware objects from a coroutine scope, a PhoneBatteryManager, a
 * LocationSource and a Registration. The factory keeps the four providers and resolves them only
 * inside get(), once per call and in field order. It then builds a new middleware through
 * newInstance().
 */
package app.middleware;

import app.location5.LocationSource;
import app.map3.Registration;
import battery.PhoneBatteryManager;

@SuppressWarnings("all")
public final class ReportFactory implements dagger.internal.Factory<LocationTrackingMiddleware> {
  public final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope;

  public final javax.inject.Provider<PhoneBatteryManager> phoneBatteryManager;

  public final javax.inject.Provider<LocationSource> locationSource;

  public final javax.inject.Provider<Registration> registration;

  public ReportFactory(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope,
      javax.inject.Provider<PhoneBatteryManager> phoneBatteryManager, javax.inject.Provider<LocationSource> locationSource,
      javax.inject.Provider<Registration> registration) {
    this.coroutineScope = coroutineScope;
    this.phoneBatteryManager = phoneBatteryManager;
    this.locationSource = locationSource;
    this.registration = registration;
  }

  /**
   * Queries coroutineScope, phoneBatteryManager, locationSource and registration in that order. If
   * one throws, no middleware is built.
   */
  @Override
  public LocationTrackingMiddleware get() {
    return newInstance(coroutineScope.get(), phoneBatteryManager.get(), locationSource.get(), registration.get());
  }

  public static ReportFactory create(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope,
      javax.inject.Provider<PhoneBatteryManager> phoneBatteryManager, javax.inject.Provider<LocationSource> locationSource,
      javax.inject.Provider<Registration> registration) {
    return new ReportFactory(coroutineScope, phoneBatteryManager, locationSource, registration);
  }

  /**
   * Arguments pass to the LocationTrackingMiddleware constructor by position, so this order must
   * match it and the call in get().
   */
  public static LocationTrackingMiddleware newInstance(kotlinx.coroutines.CoroutineScope coroutineScope,
      PhoneBatteryManager phoneBatteryManager, LocationSource locationSource,
      Registration registration) {
    return new LocationTrackingMiddleware(coroutineScope, phoneBatteryManager, locationSource, registration);
  }
}
