/*
 * Supplies the online global MapTilesHandler from the tiles API and the connection utilities
 * through a Dagger factory. get() pulls the API first, then ConnectionUtils, and passes both to
 * the static method. That method calls MapModule.Companion and throws if it returns null.
 */
package eu.eldenia.app.feature.map.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.feature.map.datasource.PackageManagerTileDataSource;
import eu.eldenia.app.feature.triton.api.TritonMapTilesApi;
import eu.eldenia.app.modules.core.network.connection.ConnectionUtils;

import javax.inject.Provider;

public final class MapModule_Companion_ProvideOnlineGlobalTilesHandlerFactory implements Factory<PackageManagerTileDataSource.MapTilesHandler> {
  private final Provider<TritonMapTilesApi> apiProvider;

  private final Provider<ConnectionUtils> connectionUtilsProvider;

  public MapModule_Companion_ProvideOnlineGlobalTilesHandlerFactory(
      Provider<TritonMapTilesApi> apiProvider, Provider<ConnectionUtils> connectionUtilsProvider) {
    this.apiProvider = apiProvider;
    this.connectionUtilsProvider = connectionUtilsProvider;
  }

  /**
   * No result is kept between calls; each get() resolves both providers and asks the companion
   * again.
   */
  @Override
  public PackageManagerTileDataSource.MapTilesHandler get() {
    return provideOnlineGlobalTilesHandler(apiProvider.get(), connectionUtilsProvider.get());
  }

  public static MapModule_Companion_ProvideOnlineGlobalTilesHandlerFactory create(
      Provider<TritonMapTilesApi> apiProvider, Provider<ConnectionUtils> connectionUtilsProvider) {
    return new MapModule_Companion_ProvideOnlineGlobalTilesHandlerFactory(apiProvider, connectionUtilsProvider);
  }

  /**
   * Static entry point for ready instances; the result goes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static PackageManagerTileDataSource.MapTilesHandler provideOnlineGlobalTilesHandler(TritonMapTilesApi api,
      ConnectionUtils connectionUtils) {
    // Both arguments go straight to the companion; this layer only adds the null check on the
    // returned handler.
    return Preconditions.checkNotNullFromProvides(MapModule.Companion.provideOnlineGlobalTilesHandler(api, connectionUtils));
  }
}
