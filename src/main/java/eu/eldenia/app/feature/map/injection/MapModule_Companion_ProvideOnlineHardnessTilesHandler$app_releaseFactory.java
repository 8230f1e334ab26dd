package eu.eldenia.app.feature.map.injection;

import eu.eldenia.app.feature.map.datasource.MapTilesHandler;
import eu.eldenia.app.feature.triton.api.TritonMapTilesApi;

import app.device2.NetworkState;

import qp.a_2;

import w7.d_2;
import w7.g_2;

/**
 * Builds the hardness MapTilesHandler from the Triton tiles API and network state. All
 * construction happens in MapModule.Companion.
 */
public final class MapModule_Companion_ProvideOnlineHardnessTilesHandler$app_releaseFactory implements d_2<MapTilesHandler> {
  private final a_2<TritonMapTilesApi> apiProvider;

  private final a_2<NetworkState> connectionUtilsProvider;

  public MapModule_Companion_ProvideOnlineHardnessTilesHandler$app_releaseFactory(
      a_2<TritonMapTilesApi> apiProvider, a_2<NetworkState> connectionUtilsProvider) {
    this.apiProvider = apiProvider;
    this.connectionUtilsProvider = connectionUtilsProvider;
  }

  @Override
  public MapTilesHandler get() {
    // The API and network state are fetched anew on each call. Nothing here caches the handler.
    return provideOnlineHardnessTilesHandler$app_release(apiProvider.get(), connectionUtilsProvider.get());
  }

  public static MapModule_Companion_ProvideOnlineHardnessTilesHandler$app_releaseFactory create(
      a_2<TritonMapTilesApi> apiProvider, a_2<NetworkState> connectionUtilsProvider) {
    return new MapModule_Companion_ProvideOnlineHardnessTilesHandler$app_releaseFactory(apiProvider, connectionUtilsProvider);
  }

  public static MapTilesHandler provideOnlineHardnessTilesHandler$app_release(TritonMapTilesApi api,
      NetworkState connectionUtils) {
    // The Companion result is passed through g_2.d before it is returned.
    return g_2.d(MapModule.Companion.provideOnlineHardnessTilesHandler$app_release(api, connectionUtils));
  }
}
