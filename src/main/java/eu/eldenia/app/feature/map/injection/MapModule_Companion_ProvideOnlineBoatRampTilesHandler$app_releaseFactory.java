package eu.eldenia.app.feature.map.injection;

import eu.eldenia.app.feature.ebisu.EbisuMapTilesApi;
import eu.eldenia.app.feature.map.datasource.MapTilesHandler;

import maintenance.NetworkAvailabilityTracker;

import qp.a_2;

import w7.d_2;
import w7.g_2;

/**
 * Both providers share one type. The first must yield an EbisuMapTilesApi and the second a
 * NetworkAvailabilityTracker. Swapping them in create() compiles but fails the casts in get().
 */
public final class MapModule_Companion_ProvideOnlineBoatRampTilesHandler$app_releaseFactory implements d_2 {
  private final a_2 apiProvider;

  private final a_2 networkAvailabilityTrackerProvider;

  public MapModule_Companion_ProvideOnlineBoatRampTilesHandler$app_releaseFactory(
      a_2 apiProvider,
      a_2 networkAvailabilityTrackerProvider) {
    this.apiProvider = apiProvider;
    this.networkAvailabilityTrackerProvider = networkAvailabilityTrackerProvider;
  }

  @Override
  public MapTilesHandler get() {
    return provideOnlineBoatRampTilesHandler$app_release((EbisuMapTilesApi) apiProvider.get(),
        (NetworkAvailabilityTracker) networkAvailabilityTrackerProvider.get());
  }

  public static MapModule_Companion_ProvideOnlineBoatRampTilesHandler$app_releaseFactory create(
      a_2 apiProvider,
      a_2 networkAvailabilityTrackerProvider) {
    return new MapModule_Companion_ProvideOnlineBoatRampTilesHandler$app_releaseFactory(apiProvider, networkAvailabilityTrackerProvider);
  }

  /**
   * This method is static so the handler can be built from an api and tracker already at hand,
   * without either provider.
   */
  public static MapTilesHandler provideOnlineBoatRampTilesHandler$app_release(
      EbisuMapTilesApi api, NetworkAvailabilityTracker networkAvailabilityTracker) {
    return (MapTilesHandler) g_2.d(MapModule.Companion.provideOnlineBoatRampTilesHandler$app_release(api, networkAvailabilityTracker));
  }
}
