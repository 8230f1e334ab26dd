/*
 * Supplies the online outline MapTilesHandler through a Dagger factory that holds Providers for
 * the tiles API and the connection utilities. get() resolves the API and then ConnectionUtils, and
 * forwards both to the static method. That method delegates to MapModule.Companion and throws
 * NullPointerException on a null result.
 */
package eu.eldenia.app.feature.map.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.feature.map.datasource.PackageManagerTileDataSource;
import eu.eldenia.app.feature.triton.api.TritonMapTilesApi;
import eu.eldenia.app.modules.core.network.connection.ConnectionUtils;

import javax.inject.Provider;

public final class MapModule_Companion_ProvideOnlineOutlineTilesHandlerFactory implements Factory<PackageManagerTileDataSource.MapTilesHandler> {
  private final Provider<TritonMapTilesApi> apiProvider;

  private final Provider<ConnectionUtils> connectionUtilsProvider;

  public MapModule_Companion_ProvideOnlineOutlineTilesHandlerFactory(
      Provider<TritonMapTilesApi> apiProvider, Provider<ConnectionUtils> connectionUtilsProvider) {
    this.apiProvider = apiProvider;
    this.connectionUtilsProvider = connectionUtilsProvider;
  }

  /**
   * Both providers are resolved anew on every call; this factory stores no handler between calls.
   */
  @Override
  public PackageManagerTileDataSource.MapTilesHandler get() {
    return provideOnlineOutlineTilesHandler(apiProvider.get(), connectionUtilsProvider.get());
  }

  public static MapModule_Companion_ProvideOnlineOutlineTilesHandlerFactory create(
      Provider<TritonMapTilesApi> apiProvider, Provider<ConnectionUtils> connectionUtilsProvider) {
    return new MapModule_Companion_ProvideOnlineOutlineTilesHandlerFactory(apiProvider, connectionUtilsProvider);
  }

  /**
   * Static entry point for ready instances; the result goes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static PackageManagerTileDataSource.MapTilesHandler provideOnlineOutlineTilesHandler(TritonMapTilesApi api,
      ConnectionUtils connectionUtils) {
    // This layer adds only the null check; both arguments pass to the companion unchanged and in
    // the same order.
    return Preconditions.checkNotNullFromProvides(MapModule.Companion.provideOnlineOutlineTilesHandler(api, connectionUtils));
  }
}
