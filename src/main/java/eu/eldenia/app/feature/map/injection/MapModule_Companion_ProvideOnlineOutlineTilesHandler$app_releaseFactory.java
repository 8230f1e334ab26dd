/*
 * Yields a MapTilesHandler from MapModule.Companion.provideOnlineOutlineTilesHandler$app_release,
 * given a TritonMapTilesApi and a NetworkState taken from providers. It has the same two-input
 * shape as the Global, Hardness, HardnessShading, DepthShading and WaterInfo tile handler
 * factories here and differs from them only in which Companion method it calls.
 */
package eu.eldenia.app.feature.map.injection;

import eu.eldenia.app.feature.map.datasource.MapTilesHandler;
import eu.eldenia.app.feature.triton.api.TritonMapTilesApi;

import app.device2.NetworkState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapModule_Companion_ProvideOnlineOutlineTilesHandler$app_releaseFactory implements Factory<MapTilesHandler> {
  private final Provider<TritonMapTilesApi> apiProvider;

  private final Provider<NetworkState> connectionUtilsProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public MapModule_Companion_ProvideOnlineOutlineTilesHandler$app_releaseFactory(
      Provider<TritonMapTilesApi> apiProvider, Provider<NetworkState> connectionUtilsProvider) {
    this.apiProvider = apiProvider;
    this.connectionUtilsProvider = connectionUtilsProvider;
  }

  @Override
  public MapTilesHandler get() {
    // The api is resolved first and the NetworkState second, and both are fetched fresh on each
    // call rather than stored.
    return provideOnlineOutlineTilesHandler$app_release(apiProvider.get(), connectionUtilsProvider.get());
  }

  public static MapModule_Companion_ProvideOnlineOutlineTilesHandler$app_releaseFactory create(
      Provider<TritonMapTilesApi> apiProvider, Provider<NetworkState> connectionUtilsProvider) {
    return new MapModule_Companion_ProvideOnlineOutlineTilesHandler$app_releaseFactory(apiProvider, connectionUtilsProvider);
  }

  public static MapTilesHandler provideOnlineOutlineTilesHandler$app_release(TritonMapTilesApi api,
      NetworkState connectionUtils) {
    // The Companion result is passed through Preconditions.checkNotNullFromProvides before it is
    // returned.
    return Preconditions.checkNotNullFromProvides(MapModule.Companion.provideOnlineOutlineTilesHandler$app_release(api, connectionUtils));
  }
}
