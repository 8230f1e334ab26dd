package eu.eldenia.app.feature.map.injection;

import com.rallevia.datasources.TileDataSource;

import eu.eldenia.app.feature.map.datasource.MapPackageTilesHandlerFactory;
import eu.eldenia.app.feature.map.datasource.MapTilesHandler;
import eu.eldenia.app.feature.triton.packages.PackageManager;

import maintenance.CacheCleaner;

import qp.a_2;

import w7.d_2;
import w7.g_2;

/**
 * Builds the outline TileDataSource from a package manager, a handler factory, a fallback handler
 * and a cache cleaner. It has the same shape as the global package-manager source.
 */
public final class MapModule_Companion_ProvideOnlineOutlinePackageManagerTileDataSource$app_releaseFactory implements d_2<TileDataSource> {
  private final a_2<PackageManager> packageManagerProvider;

  private final a_2<MapPackageTilesHandlerFactory> factoryProvider;

  private final a_2<MapTilesHandler> defaultHandlerProvider;

  private final a_2<CacheCleaner> purgerProvider;

  /**
   * Providers are only stored here. None is resolved until get(), so creating the factory does no
   * work in its dependencies.
   */
  public MapModule_Companion_ProvideOnlineOutlinePackageManagerTileDataSource$app_releaseFactory(
      a_2<PackageManager> packageManagerProvider,
      a_2<MapPackageTilesHandlerFactory> factoryProvider,
      a_2<MapTilesHandler> defaultHandlerProvider, a_2<CacheCleaner> purgerProvider) {
    this.packageManagerProvider = packageManagerProvider;
    this.factoryProvider = factoryProvider;
    this.defaultHandlerProvider = defaultHandlerProvider;
    this.purgerProvider = purgerProvider;
  }

  @Override
  public TileDataSource get() {
    // Each of the four providers is resolved on every call, in the Companion's parameter order. No
    // instance is kept between calls.
    return provideOnlineOutlinePackageManagerTileDataSource$app_release(packageManagerProvider.get(), factoryProvider.get(), defaultHandlerProvider.get(), purgerProvider.get());
  }

  public static MapModule_Companion_ProvideOnlineOutlinePackageManagerTileDataSource$app_releaseFactory create(
      a_2<PackageManager> packageManagerProvider,
      a_2<MapPackageTilesHandlerFactory> factoryProvider,
      a_2<MapTilesHandler> defaultHandlerProvider, a_2<CacheCleaner> purgerProvider) {
    return new MapModule_Companion_ProvideOnlineOutlinePackageManagerTileDataSource$app_releaseFactory(packageManagerProvider, factoryProvider, defaultHandlerProvider, purgerProvider);
  }

  /**
   * This lets callers that already hold resolved values bypass the providers. The result matches
   * get() for the same inputs.
   */
  public static TileDataSource provideOnlineOutlinePackageManagerTileDataSource$app_release(
      PackageManager packageManager, MapPackageTilesHandlerFactory factory,
      MapTilesHandler defaultHandler, CacheCleaner purger) {
    return g_2.d(MapModule.Companion.provideOnlineOutlinePackageManagerTileDataSource$app_release(packageManager, factory, defaultHandler, purger));
  }
}
