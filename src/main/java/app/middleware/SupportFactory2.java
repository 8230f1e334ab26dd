package app.middleware;

import app.factory.main.LocationFetcher;
import app.location5.LocationSource;
import app.scan.state.ViewStateHolder;
import gadget.GadgetConnectionManager;

/**
 * Produces MissionController from six sources. Each get() yields a new controller.
 */
@SuppressWarnings("all")
public final class SupportFactory2 implements w7.d_2<MissionController> {
  public final qp.a_2<bt.k0_2> coroutineScope;

  public final qp.a_2<bt.i0_2> coroutineDispatcher;

  public final qp.a_2<GadgetConnectionManager> gadgetConnectionManager;

  /**
   * locationSource and locationFetcher are different types and both are passed on; neither
   * replaces the other.
   */
  public final qp.a_2<LocationSource> locationSource;

  public final qp.a_2<LocationFetcher> locationFetcher;

  public final qp.a_2<ViewStateHolder> viewStateHolder;

  public SupportFactory2(qp.a_2<bt.k0_2> coroutineScope,
      qp.a_2<bt.i0_2> coroutineDispatcher,
      qp.a_2<GadgetConnectionManager> gadgetConnectionManager,
      qp.a_2<LocationSource> locationSource,
      qp.a_2<LocationFetcher> locationFetcher,
      qp.a_2<ViewStateHolder> viewStateHolder) {
    this.coroutineScope = coroutineScope;
    this.coroutineDispatcher = coroutineDispatcher;
    this.gadgetConnectionManager = gadgetConnectionManager;
    this.locationSource = locationSource;
    this.locationFetcher = locationFetcher;
    this.viewStateHolder = viewStateHolder;
  }

  @Override
  public MissionController get() {
    return newInstance(coroutineScope.get(), coroutineDispatcher.get(), gadgetConnectionManager.get(), locationSource.get(), locationFetcher.get(), viewStateHolder.get());
  }

  public static SupportFactory2 create(qp.a_2<bt.k0_2> coroutineScope,
      qp.a_2<bt.i0_2> coroutineDispatcher,
      qp.a_2<GadgetConnectionManager> gadgetConnectionManager,
      qp.a_2<LocationSource> locationSource, qp.a_2<LocationFetcher> locationFetcher,
      qp.a_2<ViewStateHolder> viewStateHolder) {
    return new SupportFactory2(coroutineScope, coroutineDispatcher, gadgetConnectionManager, locationSource, locationFetcher, viewStateHolder);
  }

  /**
   * Parameters go through to MissionController by position. When the constructor changes, keep
   * get(), create and this method in the same order.
   */
  public static MissionController newInstance(bt.k0_2 coroutineScope,
      bt.i0_2 coroutineDispatcher,
      GadgetConnectionManager gadgetConnectionManager, LocationSource locationSource,
      LocationFetcher locationFetcher, ViewStateHolder viewStateHolder) {
    return new MissionController(coroutineScope, coroutineDispatcher, gadgetConnectionManager, locationSource, locationFetcher, viewStateHolder);
  }
}
