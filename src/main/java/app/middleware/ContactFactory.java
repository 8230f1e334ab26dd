package app.middleware;

import analytics.AnalyticsService;
import app.firmware.SonarInfoSource;
import app.sonar2.DeviceConnector;
import gadget.GadgetConnectionManager;

/**
 * Produces FirmwareUpdateMiddleware, not anything contact-related, from six sources. Every get()
 * builds a new one.
 */
@SuppressWarnings("all")
public final class ContactFactory implements w7.d_2<FirmwareUpdateMiddleware> {
  public final qp.a_2<bt.k0_2> coroutineScope;

  /**
   * This is a separate source from coroutineScope, and both are handed to
   * FirmwareUpdateMiddleware.
   */
  public final qp.a_2<bt.i0_2> coroutineDispatcher;

  public final qp.a_2<GadgetConnectionManager> gadgetConnectionManager;

  public final qp.a_2<SonarInfoSource> sonarInfoSource;

  public final qp.a_2<AnalyticsService> analyticsService;

  public final qp.a_2<DeviceConnector> deviceConnector;

  public ContactFactory(qp.a_2<bt.k0_2> coroutineScope,
      qp.a_2<bt.i0_2> coroutineDispatcher,
      qp.a_2<GadgetConnectionManager> gadgetConnectionManager,
      qp.a_2<SonarInfoSource> sonarInfoSource,
      qp.a_2<AnalyticsService> analyticsService,
      qp.a_2<DeviceConnector> deviceConnector) {
    this.coroutineScope = coroutineScope;
    this.coroutineDispatcher = coroutineDispatcher;
    this.gadgetConnectionManager = gadgetConnectionManager;
    this.sonarInfoSource = sonarInfoSource;
    this.analyticsService = analyticsService;
    this.deviceConnector = deviceConnector;
  }

  @Override
  public FirmwareUpdateMiddleware get() {
    return newInstance(coroutineScope.get(), coroutineDispatcher.get(), gadgetConnectionManager.get(), sonarInfoSource.get(), analyticsService.get(), deviceConnector.get());
  }

  public static ContactFactory create(qp.a_2<bt.k0_2> coroutineScope,
      qp.a_2<bt.i0_2> coroutineDispatcher,
      qp.a_2<GadgetConnectionManager> gadgetConnectionManager,
      qp.a_2<SonarInfoSource> sonarInfoSource, qp.a_2<AnalyticsService> analyticsService,
      qp.a_2<DeviceConnector> deviceConnector) {
    return new ContactFactory(coroutineScope, coroutineDispatcher, gadgetConnectionManager, sonarInfoSource, analyticsService, deviceConnector);
  }

  /**
   * Forwarding is positional, in this order: scope, dispatcher, gadget connection manager, sonar
   * info, analytics, device connector. Keep get() and the constructor in the same order.
   */
  public static FirmwareUpdateMiddleware newInstance(bt.k0_2 coroutineScope,
      bt.i0_2 coroutineDispatcher,
      GadgetConnectionManager gadgetConnectionManager, SonarInfoSource sonarInfoSource,
      AnalyticsService analyticsService, DeviceConnector deviceConnector) {
    return new FirmwareUpdateMiddleware(coroutineScope, coroutineDispatcher, gadgetConnectionManager, sonarInfoSource, analyticsService, deviceConnector);
  }
}
