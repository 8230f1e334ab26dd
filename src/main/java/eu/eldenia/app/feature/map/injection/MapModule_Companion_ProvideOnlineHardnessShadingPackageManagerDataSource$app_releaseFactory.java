package eu.eldenia.app.feature.map.injection;

import com.rallevia.datasources.TileDataSource;

import eu.eldenia.app.feature.map.datasource.MapTilesHandler;
import eu.eldenia.app.feature.triton.packages.PackageManager;

import maintenance.CacheCleaner;

import qp.a_2;

import w7.d_2;
import w7.g_2;

/**
 * Builds the hardness-shading TileDataSource from a package manager, a default handler and a cache
 * cleaner. There is no handler factory here, as with the plain hardness source.
 */
public final class MapModule_Companion_ProvideOnlineHardnessShadingPackageManagerDataSource$app_releaseFactory implements d_2<TileDataSource> {
  private final a_2<PackageManager> packageManagerProvider;

  private final a_2<MapTilesHandler> defaultHandlerProvider;

  private final a_2<CacheCleaner> purgerProvider;

  public MapModule_Companion_ProvideOnlineHardnessShadingPackageManagerDataSource$app_releaseFactory(
      a_2<PackageManager> packageManagerProvider,
      a_2<MapTilesHandler> defaultHandlerProvider, a_2<CacheCleaner> purgerProvider) {
    this.packageManagerProvider = packageManagerProvider;
    this.defaultHandlerProvider = defaultHandlerProvider;
    this.purgerProvider = purgerProvider;
  }

  @Override
  public TileDataSource get() {
    // All three providers are resolved on each call. Nothing is cached, so any reuse depends on
    // the providers or on MapModule.Companion.
    return provideOnlineHardnessShadingPackageManagerDataSource$app_release(packageManagerProvider.get(), defaultHandlerProvider.get(), purgerProvider.get());
  }

  public static MapModule_Companion_ProvideOnlineHardnessShadingPackageManagerDataSource$app_releaseFactory create(
      a_2<PackageManager> packageManagerProvider,
      a_2<MapTilesHandler> defaultHandlerProvider, a_2<CacheCleaner> purgerProvider) {
    return new MapModule_Companion_ProvideOnlineHardnessShadingPackageManagerDataSource$app_releaseFactory(packageManagerProvider, defaultHandlerProvider, purgerProvider);
  }

  /**
   * This is the direct entry point for resolved values. The arguments go to the Companion
   * unchanged, and the result passes through g_2.d.
   */
  public static TileDataSource provideOnlineHardnessShadingPackageManagerDataSource$app_release(
      PackageManager packageManager, MapTilesHandler defaultHandler, CacheCleaner purger) {
    return g_2.d(MapModule.Companion.provideOnlineHardnessShadingPackageManagerDataSource$app_release(packageManager, defaultHandler, purger));
  }
}
