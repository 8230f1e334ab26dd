/*
 * Builds a PackageManagerTileDataSource for Dagger by calling its constructor with four
 * dependencies: a PackageManager from the app's triton packages (not Android's), a
 * MapPackageTilesHandlerFactory, a default MapTilesHandler and a CacheCleaner. The factory holds
 * only Providers; get() resolves all four and passes them to newInstance, which can also be called
 * directly.
 */
package eu.eldenia.app.feature.map.datasource;

import dagger.internal.Factory;

import maintenance.CacheCleaner;
import eu.eldenia.app.feature.triton.packages.PackageManager;

import javax.inject.Provider;

public final class PackageManagerTileDataSource_Factory implements Factory<PackageManagerTileDataSource> {
  private final Provider<PackageManager> packageManagerProvider;

  private final Provider<MapPackageTilesHandlerFactory> factoryProvider;

  private final Provider<MapTilesHandler> defaultHandlerProvider;

  private final Provider<CacheCleaner> purgerProvider;

  public PackageManagerTileDataSource_Factory(Provider<PackageManager> packageManagerProvider,
      Provider<MapPackageTilesHandlerFactory> factoryProvider,
      Provider<MapTilesHandler> defaultHandlerProvider,
      Provider<CacheCleaner> purgerProvider) {
    this.packageManagerProvider = packageManagerProvider;
    this.factoryProvider = factoryProvider;
    this.defaultHandlerProvider = defaultHandlerProvider;
    this.purgerProvider = purgerProvider;
  }

  @Override
  public PackageManagerTileDataSource get() {
    // The four providers are resolved in constructor order on every call, so each get() produces a
    // separate data source; no instance is cached in this class.
    return newInstance(packageManagerProvider.get(), factoryProvider.get(), defaultHandlerProvider.get(), purgerProvider.get());
  }

  public static PackageManagerTileDataSource_Factory create(
      Provider<PackageManager> packageManagerProvider, Provider<MapPackageTilesHandlerFactory> factoryProvider,
      Provider<MapTilesHandler> defaultHandlerProvider,
      Provider<CacheCleaner> purgerProvider) {
    return new PackageManagerTileDataSource_Factory(packageManagerProvider, factoryProvider, defaultHandlerProvider, purgerProvider);
  }

  public static PackageManagerTileDataSource newInstance(PackageManager packageManager,
      MapPackageTilesHandlerFactory factory, MapTilesHandler defaultHandler,
      CacheCleaner purger) {
    // No null check is needed here because the object comes straight from a constructor, which
    // cannot return null.
    return new PackageManagerTileDataSource(packageManager, factory, defaultHandler, purger);
  }
}
