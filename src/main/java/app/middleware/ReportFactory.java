package app.middleware;

import app.location5.LocationSource;
import app.map3.Registration;
import battery.PhoneBatteryManager;

/**
 * Produces LocationTrackingMiddleware, not a report. Each get() reads four sources and creates a
 * new instance.
 */
@SuppressWarnings("all")
public final class ReportFactory implements w7.d_2<LocationTrackingMiddleware> {
  public final qp.a_2<bt.k0_2> coroutineScope;

  public final qp.a_2<PhoneBatteryManager> phoneBatteryManager;

  public final qp.a_2<LocationSource> locationSource;

  public final qp.a_2<Registration> registration;

  public ReportFactory(qp.a_2<bt.k0_2> coroutineScope,
      qp.a_2<PhoneBatteryManager> phoneBatteryManager, qp.a_2<LocationSource> locationSource,
      qp.a_2<Registration> registration) {
    this.coroutineScope = coroutineScope;
    this.phoneBatteryManager = phoneBatteryManager;
    this.locationSource = locationSource;
    this.registration = registration;
  }

  @Override
  public LocationTrackingMiddleware get() {
    return newInstance(coroutineScope.get(), phoneBatteryManager.get(), locationSource.get(), registration.get());
  }

  public static ReportFactory create(qp.a_2<bt.k0_2> coroutineScope,
      qp.a_2<PhoneBatteryManager> phoneBatteryManager, qp.a_2<LocationSource> locationSource,
      qp.a_2<Registration> registration) {
    return new ReportFactory(coroutineScope, phoneBatteryManager, locationSource, registration);
  }

  /**
   * The battery manager comes before locationSource, and registration comes last, matching
   * LocationTrackingMiddleware's parameter order.
   */
  public static LocationTrackingMiddleware newInstance(bt.k0_2 coroutineScope,
      PhoneBatteryManager phoneBatteryManager, LocationSource locationSource,
      Registration registration) {
    return new LocationTrackingMiddleware(coroutineScope, phoneBatteryManager, locationSource, registration);
  }
}
