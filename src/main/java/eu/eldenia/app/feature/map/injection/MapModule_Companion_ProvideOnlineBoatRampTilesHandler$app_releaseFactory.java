/*
 * Creates the online boat-ramp MapTilesHandler from an EbisuMapTilesApi and a
 * NetworkAvailabilityTracker via MapModule.Companion. The result has the MapTilesHandler type that
 * the boat-ramp, fishing-spot and depth-shading data source factories take.
 */
package eu.eldenia.app.feature.map.injection;

import eu.eldenia.app.feature.ebisu.EbisuMapTilesApi;
import eu.eldenia.app.feature.map.datasource.MapTilesHandler;

import maintenance.NetworkAvailabilityTracker;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapModule_Companion_ProvideOnlineBoatRampTilesHandler$app_releaseFactory implements Factory {
  private final Provider apiProvider;

  private final Provider networkAvailabilityTrackerProvider;

  public MapModule_Companion_ProvideOnlineBoatRampTilesHandler$app_releaseFactory(
      Provider apiProvider,
      Provider networkAvailabilityTrackerProvider) {
    this.apiProvider = apiProvider;
    this.networkAvailabilityTrackerProvider = networkAvailabilityTrackerProvider;
  }

  @Override
  public MapTilesHandler get() {
    // The casts fix the argument order: the first provider must yield the API and the second the
    // tracker. Both are resolved on every get().
    return provideOnlineBoatRampTilesHandler$app_release((EbisuMapTilesApi) apiProvider.get(),
        (NetworkAvailabilityTracker) networkAvailabilityTrackerProvider.get());
  }

  public static MapModule_Companion_ProvideOnlineBoatRampTilesHandler$app_releaseFactory create(
      Provider apiProvider,
      Provider networkAvailabilityTrackerProvider) {
    return new MapModule_Companion_ProvideOnlineBoatRampTilesHandler$app_releaseFactory(apiProvider, networkAvailabilityTrackerProvider);
  }

  /**
   * Static entry for callers that already hold both objects. A null handler from the module throws
   * NullPointerException.
   */
  public static MapTilesHandler provideOnlineBoatRampTilesHandler$app_release(
      EbisuMapTilesApi api, NetworkAvailabilityTracker networkAvailabilityTracker) {
    return Preconditions.checkNotNullFromProvides(MapModule.Companion.provideOnlineBoatRampTilesHandler$app_release(api, networkAvailabilityTracker));
  }
}
