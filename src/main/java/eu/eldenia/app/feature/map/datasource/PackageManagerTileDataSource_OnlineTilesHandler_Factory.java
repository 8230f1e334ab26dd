/*
 * Creates PackageManagerTileDataSource.OnlineTilesHandler instances for Dagger from a
 * TritonMapTilesApi and a ConnectionUtils. The two are held as Providers, resolved in that order
 * on each get(), and passed to newInstance, which invokes the nested class's constructor.
 */
package eu.eldenia.app.feature.map.datasource;

import dagger.internal.Factory;

import eu.eldenia.app.feature.triton.api.TritonMapTilesApi;
import eu.eldenia.app.modules.network.connection.utils.ConnectionUtils;

import javax.inject.Provider;

public final class PackageManagerTileDataSource_OnlineTilesHandler_Factory implements Factory<PackageManagerTileDataSource.OnlineTilesHandler> {
  private final Provider<TritonMapTilesApi> apiProvider;

  private final Provider<ConnectionUtils> connectionUtilsProvider;

  public PackageManagerTileDataSource_OnlineTilesHandler_Factory(
      Provider<TritonMapTilesApi> apiProvider, Provider<ConnectionUtils> connectionUtilsProvider) {
    this.apiProvider = apiProvider;
    this.connectionUtilsProvider = connectionUtilsProvider;
  }

  @Override
  public PackageManagerTileDataSource.OnlineTilesHandler get() {
    // Every call constructs a new handler; this class keeps no instance between calls.
    return newInstance(apiProvider.get(), connectionUtilsProvider.get());
  }

  public static PackageManagerTileDataSource_OnlineTilesHandler_Factory create(
      Provider<TritonMapTilesApi> apiProvider, Provider<ConnectionUtils> connectionUtilsProvider) {
    return new PackageManagerTileDataSource_OnlineTilesHandler_Factory(apiProvider, connectionUtilsProvider);
  }

  public static PackageManagerTileDataSource.OnlineTilesHandler newInstance(
      TritonMapTilesApi api, ConnectionUtils connectionUtils) {
    // OnlineTilesHandler is constructed through its outer class name with no enclosing instance,
    // so it is a static nested class.
    return new PackageManagerTileDataSource.OnlineTilesHandler(api, connectionUtils);
  }
}
