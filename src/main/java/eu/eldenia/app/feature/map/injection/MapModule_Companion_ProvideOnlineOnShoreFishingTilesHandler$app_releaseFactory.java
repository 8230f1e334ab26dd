/*
 * Supplies a MapTilesHandler from an EbisuMapTilesApi and a NetworkAvailabilityTracker through
 * MapModule.Companion.provideOnlineOnShoreFishingTilesHandler$app_release. get() resolves both
 * providers and calls the static method. That method checks the Companion result with
 * Preconditions.checkNotNullFromProvides, so it throws a NullPointerException instead of returning
 * null.
 */
package eu.eldenia.app.feature.map.injection;

import eu.eldenia.app.feature.ebisu.EbisuMapTilesApi;
import eu.eldenia.app.feature.map.datasource.MapTilesHandler;

import maintenance.NetworkAvailabilityTracker;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapModule_Companion_ProvideOnlineOnShoreFishingTilesHandler$app_releaseFactory implements Factory<MapTilesHandler> {
  private final Provider<EbisuMapTilesApi> apiProvider;

  private final Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider;

  public MapModule_Companion_ProvideOnlineOnShoreFishingTilesHandler$app_releaseFactory(
      Provider<EbisuMapTilesApi> apiProvider,
      Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    this.apiProvider = apiProvider;
    this.networkAvailabilityTrackerProvider = networkAvailabilityTrackerProvider;
  }

  @Override
  public MapTilesHandler get() {
    return provideOnlineOnShoreFishingTilesHandler$app_release(apiProvider.get(), networkAvailabilityTrackerProvider.get());
  }

  public static MapModule_Companion_ProvideOnlineOnShoreFishingTilesHandler$app_releaseFactory create(
      Provider<EbisuMapTilesApi> apiProvider,
      Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    return new MapModule_Companion_ProvideOnlineOnShoreFishingTilesHandler$app_releaseFactory(apiProvider, networkAvailabilityTrackerProvider);
  }

  /**
   * The NetworkAvailabilityTracker arrives under the parameter name connectionUtils and is
   * forwarded unchanged as the Companion's second argument. Its type, not its name, sets it apart
   * from the NetworkState taken by the Triton tile handler factories in this package.
   */
  public static MapTilesHandler provideOnlineOnShoreFishingTilesHandler$app_release(
      EbisuMapTilesApi api, NetworkAvailabilityTracker connectionUtils) {
    return Preconditions.checkNotNullFromProvides(MapModule.Companion.provideOnlineOnShoreFishingTilesHandler$app_release(api, connectionUtils));
  }
}
