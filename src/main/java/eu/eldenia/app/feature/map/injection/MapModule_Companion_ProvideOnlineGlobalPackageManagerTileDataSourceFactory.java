/*
 * Builds the online global TileDataSource backed by the package manager through a Dagger factory
 * over four Providers. get() resolves the package manager, the tiles-handler factory, the default
 * MapTilesHandler and the cache purger, in that order. It hands them to the static method, which
 * calls MapModule.Companion and rejects null. The class has the same shape as the outline variant
 * further on; only the companion method it calls differs.
 */
package eu.eldenia.app.feature.map.injection;

import com.rallevia.datasources.TileDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.feature.map.datasource.MapPackageTilesHandlerFactory;
import eu.eldenia.app.feature.map.datasource.PackageManagerTileDataSource;
import eu.eldenia.app.feature.triton.packages.PackageManager;
import eu.eldenia.core.cache.CachePurger;

import javax.inject.Provider;

public final class MapModule_Companion_ProvideOnlineGlobalPackageManagerTileDataSourceFactory implements Factory<TileDataSource> {
  private final Provider<PackageManager> packageManagerProvider;

  private final Provider<MapPackageTilesHandlerFactory> factoryProvider;

  /**
   * The handler arrives through its own Provider, so it is resolved only when get() runs. This
   * factory passes it along as the default handler and does not choose between handler variants.
   */
  private final Provider<PackageManagerTileDataSource.MapTilesHandler> defaultHandlerProvider;

  private final Provider<CachePurger> purgerProvider;

  public MapModule_Companion_ProvideOnlineGlobalPackageManagerTileDataSourceFactory(
      Provider<PackageManager> packageManagerProvider,
      Provider<MapPackageTilesHandlerFactory> factoryProvider,
      Provider<PackageManagerTileDataSource.MapTilesHandler> defaultHandlerProvider, Provider<CachePurger> purgerProvider) {
    this.packageManagerProvider = packageManagerProvider;
    this.factoryProvider = factoryProvider;
    this.defaultHandlerProvider = defaultHandlerProvider;
    this.purgerProvider = purgerProvider;
  }

  /**
   * Each invocation queries all four providers again and calls the companion again; this factory
   * keeps no result between calls.
   */
  @Override
  public TileDataSource get() {
    return provideOnlineGlobalPackageManagerTileDataSource(packageManagerProvider.get(), factoryProvider.get(), defaultHandlerProvider.get(), purgerProvider.get());
  }

  public static MapModule_Companion_ProvideOnlineGlobalPackageManagerTileDataSourceFactory create(
      Provider<PackageManager> packageManagerProvider,
      Provider<MapPackageTilesHandlerFactory> factoryProvider,
      Provider<PackageManagerTileDataSource.MapTilesHandler> defaultHandlerProvider, Provider<CachePurger> purgerProvider) {
    return new MapModule_Companion_ProvideOnlineGlobalPackageManagerTileDataSourceFactory(packageManagerProvider, factoryProvider, defaultHandlerProvider, purgerProvider);
  }

  /**
   * Static entry point taking ready instances; the companion's result goes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static TileDataSource provideOnlineGlobalPackageManagerTileDataSource(
      PackageManager packageManager, MapPackageTilesHandlerFactory factory,
      PackageManagerTileDataSource.MapTilesHandler defaultHandler, CachePurger purger) {
    // A null from the companion makes checkNotNullFromProvides throw NullPointerException, so
    // callers of this method never receive null.
    return Preconditions.checkNotNullFromProvides(MapModule.Companion.provideOnlineGlobalPackageManagerTileDataSource(packageManager, factory, defaultHandler, purger));
  }
}
