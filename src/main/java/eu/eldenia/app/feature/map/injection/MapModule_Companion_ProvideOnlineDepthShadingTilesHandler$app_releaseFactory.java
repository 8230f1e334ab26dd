/*
 * Supplies a MapTilesHandler to Dagger by resolving a TritonMapTilesApi and a NetworkState from
 * two providers and passing both to
 * MapModule.Companion.provideOnlineDepthShadingTilesHandler$app_release. The instance method get()
 * delegates to the static method, so code that already holds the two values can call that method
 * directly and skip the providers. No instance is cached here: every get() fetches fresh inputs
 * and calls the Companion again.
 */
package eu.eldenia.app.feature.map.injection;

import eu.eldenia.app.feature.map.datasource.MapTilesHandler;
import eu.eldenia.app.feature.triton.api.TritonMapTilesApi;

import app.device2.NetworkState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapModule_Companion_ProvideOnlineDepthShadingTilesHandler$app_releaseFactory implements Factory<MapTilesHandler> {
  private final Provider<TritonMapTilesApi> apiProvider;

  private final Provider<NetworkState> connectionUtilsProvider;

  public MapModule_Companion_ProvideOnlineDepthShadingTilesHandler$app_releaseFactory(
      Provider<TritonMapTilesApi> apiProvider, Provider<NetworkState> connectionUtilsProvider) {
    this.apiProvider = apiProvider;
    this.connectionUtilsProvider = connectionUtilsProvider;
  }

  @Override
  public MapTilesHandler get() {
    // The api provider is resolved before the connection provider, in argument order, and an
    // exception from either stops the call before the Companion runs.
    return provideOnlineDepthShadingTilesHandler$app_release(apiProvider.get(), connectionUtilsProvider.get());
  }

  public static MapModule_Companion_ProvideOnlineDepthShadingTilesHandler$app_releaseFactory create(
      Provider<TritonMapTilesApi> apiProvider, Provider<NetworkState> connectionUtilsProvider) {
    return new MapModule_Companion_ProvideOnlineDepthShadingTilesHandler$app_releaseFactory(apiProvider, connectionUtilsProvider);
  }

  public static MapTilesHandler provideOnlineDepthShadingTilesHandler$app_release(
      TritonMapTilesApi api, NetworkState connectionUtils) {
    // The Companion result is passed through Preconditions.checkNotNullFromProvides before it is
    // returned.
    return Preconditions.checkNotNullFromProvides(MapModule.Companion.provideOnlineDepthShadingTilesHandler$app_release(api, connectionUtils));
  }
}
