/*
 * Turns a TritonMapTilesApi and a NetworkState into a MapTilesHandler through
 * MapModule.Companion.provideOnlineGlobalTilesHandler$app_release, wherever Dagger needs this
 * binding. create() wraps the two providers, and get() resolves them and calls the static method,
 * which can also be called directly with values that are already resolved.
 */
package eu.eldenia.app.feature.map.injection;

import eu.eldenia.app.feature.map.datasource.MapTilesHandler;
import eu.eldenia.app.feature.triton.api.TritonMapTilesApi;

import app.device2.NetworkState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapModule_Companion_ProvideOnlineGlobalTilesHandler$app_releaseFactory implements Factory<MapTilesHandler> {
  private final Provider<TritonMapTilesApi> apiProvider;

  private final Provider<NetworkState> connectionUtilsProvider;

  public MapModule_Companion_ProvideOnlineGlobalTilesHandler$app_releaseFactory(
      Provider<TritonMapTilesApi> apiProvider, Provider<NetworkState> connectionUtilsProvider) {
    this.apiProvider = apiProvider;
    this.connectionUtilsProvider = connectionUtilsProvider;
  }

  @Override
  public MapTilesHandler get() {
    // Nothing is memoised: each get() asks both providers again and invokes the Companion again,
    // so whether the result is a new object depends on the Companion and on any scoping outside
    // this class.
    return provideOnlineGlobalTilesHandler$app_release(apiProvider.get(), connectionUtilsProvider.get());
  }

  public static MapModule_Companion_ProvideOnlineGlobalTilesHandler$app_releaseFactory create(
      Provider<TritonMapTilesApi> apiProvider, Provider<NetworkState> connectionUtilsProvider) {
    return new MapModule_Companion_ProvideOnlineGlobalTilesHandler$app_releaseFactory(apiProvider, connectionUtilsProvider);
  }

  public static MapTilesHandler provideOnlineGlobalTilesHandler$app_release(TritonMapTilesApi api,
      NetworkState connectionUtils) {
    // The Companion result is passed through Preconditions.checkNotNullFromProvides before it is
    // returned.
    return Preconditions.checkNotNullFromProvides(MapModule.Companion.provideOnlineGlobalTilesHandler$app_release(api, connectionUtils));
  }
}
