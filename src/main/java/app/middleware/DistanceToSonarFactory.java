package app.middleware;

import app.providers.ApiModule;
import eu.eldenia.app.feature.distancetosonar.data.DistanceToSonarManager;
import gadget.GadgetConnectionManager;

/**
 * Builds a new DistanceToSonarMiddleware on every get() from four sources: the scope, the API
 * module, the distance manager and the gadget connection manager.
 */
@SuppressWarnings("all")
public final class DistanceToSonarFactory implements w7.d_2<DistanceToSonarMiddleware> {
  public final qp.a_2<bt.k0_2> coroutineScope;

  public final qp.a_2<ApiModule> apiModule;

  public final qp.a_2<DistanceToSonarManager> distanceToSonarManager;

  public final qp.a_2<GadgetConnectionManager> gadgetConnectionManager;

  public DistanceToSonarFactory(qp.a_2<bt.k0_2> coroutineScope,
      qp.a_2<ApiModule> apiModule,
      qp.a_2<DistanceToSonarManager> distanceToSonarManager,
      qp.a_2<GadgetConnectionManager> gadgetConnectionManager) {
    this.coroutineScope = coroutineScope;
    this.apiModule = apiModule;
    this.distanceToSonarManager = distanceToSonarManager;
    this.gadgetConnectionManager = gadgetConnectionManager;
  }

  /**
   * Sources are read in the order the middleware constructor expects, and no null checks happen on
   * the way.
   */
  @Override
  public DistanceToSonarMiddleware get() {
    return newInstance(coroutineScope.get(), apiModule.get(), distanceToSonarManager.get(), gadgetConnectionManager.get());
  }

  public static DistanceToSonarFactory create(qp.a_2<bt.k0_2> coroutineScope,
      qp.a_2<ApiModule> apiModule, qp.a_2<DistanceToSonarManager> distanceToSonarManager,
      qp.a_2<GadgetConnectionManager> gadgetConnectionManager) {
    return new DistanceToSonarFactory(coroutineScope, apiModule, distanceToSonarManager, gadgetConnectionManager);
  }

  /**
   * Keep this parameter list aligned with DistanceToSonarMiddleware, since the arguments are
   * forwarded by position.
   */
  public static DistanceToSonarMiddleware newInstance(bt.k0_2 coroutineScope,
      ApiModule apiModule, DistanceToSonarManager distanceToSonarManager,
      GadgetConnectionManager gadgetConnectionManager) {
    return new DistanceToSonarMiddleware(coroutineScope, apiModule, distanceToSonarManager, gadgetConnectionManager);
  }
}
