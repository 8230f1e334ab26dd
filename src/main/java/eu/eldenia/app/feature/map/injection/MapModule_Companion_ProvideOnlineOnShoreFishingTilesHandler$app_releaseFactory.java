package eu.eldenia.app.feature.map.injection;

import eu.eldenia.app.feature.ebisu.EbisuMapTilesApi;
import eu.eldenia.app.feature.map.datasource.MapTilesHandler;

import maintenance.NetworkAvailabilityTracker;

import qp.a_2;

import w7.d_2;
import w7.g_2;

/**
 * Builds the on-shore fishing MapTilesHandler. Unlike the Triton handlers, it takes the Ebisu
 * tiles API and a NetworkAvailabilityTracker instead of NetworkState.
 */
public final class MapModule_Companion_ProvideOnlineOnShoreFishingTilesHandler$app_releaseFactory implements d_2<MapTilesHandler> {
  private final a_2<EbisuMapTilesApi> apiProvider;

  private final a_2<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider;

  public MapModule_Companion_ProvideOnlineOnShoreFishingTilesHandler$app_releaseFactory(
      a_2<EbisuMapTilesApi> apiProvider,
      a_2<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    this.apiProvider = apiProvider;
    this.networkAvailabilityTrackerProvider = networkAvailabilityTrackerProvider;
  }

  @Override
  public MapTilesHandler get() {
    // Both providers are resolved on every call. No handler instance is kept here.
    return provideOnlineOnShoreFishingTilesHandler$app_release(apiProvider.get(), networkAvailabilityTrackerProvider.get());
  }

  public static MapModule_Companion_ProvideOnlineOnShoreFishingTilesHandler$app_releaseFactory create(
      a_2<EbisuMapTilesApi> apiProvider,
      a_2<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    return new MapModule_Companion_ProvideOnlineOnShoreFishingTilesHandler$app_releaseFactory(apiProvider, networkAvailabilityTrackerProvider);
  }

  /**
   * The tracker reaches the Companion under the parameter name connectionUtils. Only its type,
   * NetworkAvailabilityTracker, binds it, so the name can be ignored.
   */
  public static MapTilesHandler provideOnlineOnShoreFishingTilesHandler$app_release(
      EbisuMapTilesApi api, NetworkAvailabilityTracker connectionUtils) {
    return g_2.d(MapModule.Companion.provideOnlineOnShoreFishingTilesHandler$app_release(api, connectionUtils));
  }
}
