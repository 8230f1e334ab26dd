/*
 * Produces MissionController objects from a coroutine scope, a coroutine dispatcher, a
 * GadgetConnectionManager, a LocationSource, a LocationFetcher and a ViewStateHolder. The six
 * providers are held from construction onward and resolved only inside get(), once each per call
 * and in field order. newInstance() then constructs a new MissionController from the values in the
 * same positional order.
 */
package app.middleware;

import app.factory.main.LocationFetcher;
import app.location5.LocationSource;
import app.scan.state.ViewStateHolder;
import gadget.GadgetConnectionManager;

@SuppressWarnings("all")
public final class SupportFactory2 implements dagger.internal.Factory<MissionController> {
  public final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope;

  /**
   * The dispatcher is supplied apart from the scope and reaches the controller as its own second
   * argument.
   */
  public final javax.inject.Provider<kotlinx.coroutines.CoroutineDispatcher> coroutineDispatcher;

  public final javax.inject.Provider<GadgetConnectionManager> gadgetConnectionManager;

  /**
   * Both a LocationSource and a LocationFetcher are passed on. They are different types, held by
   * separate providers and resolved separately.
   */
  public final javax.inject.Provider<LocationSource> locationSource;

  public final javax.inject.Provider<LocationFetcher> locationFetcher;

  public final javax.inject.Provider<ViewStateHolder> viewStateHolder;

  public SupportFactory2(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope,
      javax.inject.Provider<kotlinx.coroutines.CoroutineDispatcher> coroutineDispatcher,
      javax.inject.Provider<GadgetConnectionManager> gadgetConnectionManager,
      javax.inject.Provider<LocationSource> locationSource,
      javax.inject.Provider<LocationFetcher> locationFetcher,
      javax.inject.Provider<ViewStateHolder> viewStateHolder) {
    this.coroutineScope = coroutineScope;
    this.coroutineDispatcher = coroutineDispatcher;
    this.gadgetConnectionManager = gadgetConnectionManager;
    this.locationSource = locationSource;
    this.locationFetcher = locationFetcher;
    this.viewStateHolder = viewStateHolder;
  }

  /**
   * Every call returns a new MissionController. A provider that throws stops the call before the
   * remaining providers run.
   */
  @Override
  public MissionController get() {
    // Evaluated left to right, so coroutineScope is requested first and viewStateHolder last.
    return newInstance(coroutineScope.get(), coroutineDispatcher.get(), gadgetConnectionManager.get(), locationSource.get(), locationFetcher.get(), viewStateHolder.get());
  }

  /**
   * Static counterpart of the constructor with identical parameter order.
   */
  public static SupportFactory2 create(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope,
      javax.inject.Provider<kotlinx.coroutines.CoroutineDispatcher> coroutineDispatcher,
      javax.inject.Provider<GadgetConnectionManager> gadgetConnectionManager,
      javax.inject.Provider<LocationSource> locationSource, javax.inject.Provider<LocationFetcher> locationFetcher,
      javax.inject.Provider<ViewStateHolder> viewStateHolder) {
    return new SupportFactory2(coroutineScope, coroutineDispatcher, gadgetConnectionManager, locationSource, locationFetcher, viewStateHolder);
  }

  /**
   * Direct construction from resolved values. Arguments are positional and must stay in the
   * MissionController constructor's order.
   */
  public static MissionController newInstance(kotlinx.coroutines.CoroutineScope coroutineScope,
      kotlinx.coroutines.CoroutineDispatcher coroutineDispatcher,
      GadgetConnectionManager gadgetConnectionManager, LocationSource locationSource,
      LocationFetcher locationFetcher, ViewStateHolder viewStateHolder) {
    return new MissionController(coroutineScope, coroutineDispatcher, gadgetConnectionManager, locationSource, locationFetcher, viewStateHolder);
  }
}
