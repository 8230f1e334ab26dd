/*
 * Supplies FirmwareUpdateMiddleware instances from six providers, including a coroutine scope and
 * a separate dispatcher. The providers are stored at construction and only resolved inside get(),
 * once each per call. The values are then handed by position to newInstance(), which builds a new
 * middleware every time.
 */
package app.middleware;

import analytics.AnalyticsService;
import app.firmware.SonarInfoSource;
import app.sonar2.DeviceConnector;
import gadget.GadgetConnectionManager;

@SuppressWarnings("all")
public final class ContactFactory implements dagger.internal.Factory<FirmwareUpdateMiddleware> {
  public final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope;

  /**
   * The dispatcher is passed to the middleware alongside the scope as its own argument, so the two
   * can be supplied independently.
   */
  public final javax.inject.Provider<kotlinx.coroutines.CoroutineDispatcher> coroutineDispatcher;

  public final javax.inject.Provider<GadgetConnectionManager> gadgetConnectionManager;

  public final javax.inject.Provider<SonarInfoSource> sonarInfoSource;

  public final javax.inject.Provider<AnalyticsService> analyticsService;

  public final javax.inject.Provider<DeviceConnector> deviceConnector;

  public ContactFactory(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope,
      javax.inject.Provider<kotlinx.coroutines.CoroutineDispatcher> coroutineDispatcher,
      javax.inject.Provider<GadgetConnectionManager> gadgetConnectionManager,
      javax.inject.Provider<SonarInfoSource> sonarInfoSource,
      javax.inject.Provider<AnalyticsService> analyticsService,
      javax.inject.Provider<DeviceConnector> deviceConnector) {
    this.coroutineScope = coroutineScope;
    this.coroutineDispatcher = coroutineDispatcher;
    this.gadgetConnectionManager = gadgetConnectionManager;
    this.sonarInfoSource = sonarInfoSource;
    this.analyticsService = analyticsService;
    this.deviceConnector = deviceConnector;
  }

  /**
   * Queries the six providers left to right, from coroutineScope to deviceConnector. An exception
   * from one provider stops the remaining calls, and no middleware is returned.
   */
  @Override
  public FirmwareUpdateMiddleware get() {
    return newInstance(coroutineScope.get(), coroutineDispatcher.get(), gadgetConnectionManager.get(), sonarInfoSource.get(), analyticsService.get(), deviceConnector.get());
  }

  /**
   * Static counterpart of the constructor that keeps the same parameter order.
   */
  public static ContactFactory create(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope,
      javax.inject.Provider<kotlinx.coroutines.CoroutineDispatcher> coroutineDispatcher,
      javax.inject.Provider<GadgetConnectionManager> gadgetConnectionManager,
      javax.inject.Provider<SonarInfoSource> sonarInfoSource, javax.inject.Provider<AnalyticsService> analyticsService,
      javax.inject.Provider<DeviceConnector> deviceConnector) {
    return new ContactFactory(coroutineScope, coroutineDispatcher, gadgetConnectionManager, sonarInfoSource, analyticsService, deviceConnector);
  }

  /**
   * Builds the middleware straight from resolved values. Arguments are passed by position, so the
   * order must match the FirmwareUpdateMiddleware constructor.
   */
  public static FirmwareUpdateMiddleware newInstance(kotlinx.coroutines.CoroutineScope coroutineScope,
      kotlinx.coroutines.CoroutineDispatcher coroutineDispatcher,
      GadgetConnectionManager gadgetConnectionManager, SonarInfoSource sonarInfoSource,
      AnalyticsService analyticsService, DeviceConnector deviceConnector) {
    return new FirmwareUpdateMiddleware(coroutineScope, coroutineDispatcher, gadgetConnectionManager, sonarInfoSource, analyticsService, deviceConnector);
  }
}
