/*
 * Hands Dagger a TileDataSource made by
 * MapModule.Companion.provideOnlineHardnessShadingPackageManagerDataSource$app_release from a
 * PackageManager, a default MapTilesHandler and a CacheCleaner. The three providers are stored
 * once in final fields and never replaced. Every get() call reads them all again and runs the
 * Companion with the fresh values. If the Companion returns null, the value is not passed on;
 * Dagger's check raises a NullPointerException instead.
 */
package eu.eldenia.app.feature.map.injection;

import com.rallevia.datasources.TileDataSource;

import eu.eldenia.app.feature.map.datasource.MapTilesHandler;
import eu.eldenia.app.feature.triton.packages.PackageManager;

import maintenance.CacheCleaner;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapModule_Companion_ProvideOnlineHardnessShadingPackageManagerDataSource$app_releaseFactory implements Factory<TileDataSource> {
  private final Provider<PackageManager> packageManagerProvider;

  private final Provider<MapTilesHandler> defaultHandlerProvider;

  private final Provider<CacheCleaner> purgerProvider;

  public MapModule_Companion_ProvideOnlineHardnessShadingPackageManagerDataSource$app_releaseFactory(
      Provider<PackageManager> packageManagerProvider,
      Provider<MapTilesHandler> defaultHandlerProvider, Provider<CacheCleaner> purgerProvider) {
    this.packageManagerProvider = packageManagerProvider;
    this.defaultHandlerProvider = defaultHandlerProvider;
    this.purgerProvider = purgerProvider;
  }

  @Override
  public TileDataSource get() {
    // Providers are called in parameter order, so any side effect of resolving the PackageManager
    // happens before the handler and the cleaner are resolved.
    return provideOnlineHardnessShadingPackageManagerDataSource$app_release(packageManagerProvider.get(), defaultHandlerProvider.get(), purgerProvider.get());
  }

  public static MapModule_Companion_ProvideOnlineHardnessShadingPackageManagerDataSource$app_releaseFactory create(
      Provider<PackageManager> packageManagerProvider,
      Provider<MapTilesHandler> defaultHandlerProvider, Provider<CacheCleaner> purgerProvider) {
    // create() and the public constructor are interchangeable, and both only store the three
    // providers without calling them.
    return new MapModule_Companion_ProvideOnlineHardnessShadingPackageManagerDataSource$app_releaseFactory(packageManagerProvider, defaultHandlerProvider, purgerProvider);
  }

  /**
   * This is the direct entry point for resolved values. The arguments go to the Companion
   * unchanged, and the result passes through Preconditions.checkNotNullFromProvides.
   */
  public static TileDataSource provideOnlineHardnessShadingPackageManagerDataSource$app_release(
      PackageManager packageManager, MapTilesHandler defaultHandler, CacheCleaner purger) {
    return Preconditions.checkNotNullFromProvides(MapModule.Companion.provideOnlineHardnessShadingPackageManagerDataSource$app_release(packageManager, defaultHandler, purger));
  }
}
