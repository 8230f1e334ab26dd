/*
 * Produces DistanceToSonarMiddleware objects from a coroutine scope, an ApiModule, a
 * DistanceToSonarManager and a GadgetConnectionManager. The constructor only keeps the four
 * providers. get() resolves each provider once per call, in field order, and passes the values on
 * to newInstance(), which constructs a new middleware.
 */
package app.middleware;

import app.providers.ApiModule;
import eu.eldenia.app.feature.distancetosonar.data.DistanceToSonarManager;
import gadget.GadgetConnectionManager;

@SuppressWarnings("all")
public final class DistanceToSonarFactory implements dagger.internal.Factory<DistanceToSonarMiddleware> {
  public final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope;

  public final javax.inject.Provider<ApiModule> apiModule;

  public final javax.inject.Provider<DistanceToSonarManager> distanceToSonarManager;

  public final javax.inject.Provider<GadgetConnectionManager> gadgetConnectionManager;

  public DistanceToSonarFactory(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope,
      javax.inject.Provider<ApiModule> apiModule,
      javax.inject.Provider<DistanceToSonarManager> distanceToSonarManager,
      javax.inject.Provider<GadgetConnectionManager> gadgetConnectionManager) {
    this.coroutineScope = coroutineScope;
    this.apiModule = apiModule;
    this.distanceToSonarManager = distanceToSonarManager;
    this.gadgetConnectionManager = gadgetConnectionManager;
  }

  /**
   * Resolves the providers from coroutineScope to gadgetConnectionManager. If one throws, the
   * later providers are not called and the exception leaves this method.
   */
  @Override
  public DistanceToSonarMiddleware get() {
    return newInstance(coroutineScope.get(), apiModule.get(), distanceToSonarManager.get(), gadgetConnectionManager.get());
  }

  public static DistanceToSonarFactory create(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope,
      javax.inject.Provider<ApiModule> apiModule, javax.inject.Provider<DistanceToSonarManager> distanceToSonarManager,
      javax.inject.Provider<GadgetConnectionManager> gadgetConnectionManager) {
    return new DistanceToSonarFactory(coroutineScope, apiModule, distanceToSonarManager, gadgetConnectionManager);
  }

  /**
   * Arguments go to the DistanceToSonarMiddleware constructor by position, so this list must keep
   * the same order as that constructor.
   */
  public static DistanceToSonarMiddleware newInstance(kotlinx.coroutines.CoroutineScope coroutineScope,
      ApiModule apiModule, DistanceToSonarManager distanceToSonarManager,
      GadgetConnectionManager gadgetConnectionManager) {
    return new DistanceToSonarMiddleware(coroutineScope, apiModule, distanceToSonarManager, gadgetConnectionManager);
  }
}
