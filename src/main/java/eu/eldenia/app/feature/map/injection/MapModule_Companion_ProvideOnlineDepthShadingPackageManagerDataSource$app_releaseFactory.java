/*
 * Builds the online depth-shading TileDataSource from three inputs: a triton PackageManager (per
 * the import), a default MapTilesHandler and a CacheCleaner. All three go to the matching
 * MapModule.Companion method.
 */
package eu.eldenia.app.feature.map.injection;

import com.rallevia.datasources.TileDataSource;

import eu.eldenia.app.feature.map.datasource.MapTilesHandler;
import eu.eldenia.app.feature.triton.packages.PackageManager;

import maintenance.CacheCleaner;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapModule_Companion_ProvideOnlineDepthShadingPackageManagerDataSource$app_releaseFactory implements Factory {
  private final Provider packageManagerProvider;

  private final Provider defaultHandlerProvider;

  private final Provider purgerProvider;

  public MapModule_Companion_ProvideOnlineDepthShadingPackageManagerDataSource$app_releaseFactory(
      Provider packageManagerProvider,
      Provider defaultHandlerProvider, Provider purgerProvider) {
    this.packageManagerProvider = packageManagerProvider;
    this.defaultHandlerProvider = defaultHandlerProvider;
    this.purgerProvider = purgerProvider;
  }

  @Override
  public TileDataSource get() {
    // All three providers are resolved on each get(). The third must yield a CacheCleaner despite
    // its field name purgerProvider, and any type mismatch throws ClassCastException here rather
    // than at create().
    return provideOnlineDepthShadingPackageManagerDataSource$app_release((PackageManager) packageManagerProvider.get(),
        (MapTilesHandler) defaultHandlerProvider.get(), (CacheCleaner) purgerProvider.get());
  }

  public static MapModule_Companion_ProvideOnlineDepthShadingPackageManagerDataSource$app_releaseFactory create(
      Provider packageManagerProvider,
      Provider defaultHandlerProvider, Provider purgerProvider) {
    return new MapModule_Companion_ProvideOnlineDepthShadingPackageManagerDataSource$app_releaseFactory(packageManagerProvider, defaultHandlerProvider, purgerProvider);
  }

  public static TileDataSource provideOnlineDepthShadingPackageManagerDataSource$app_release(
      PackageManager packageManager, MapTilesHandler defaultHandler, CacheCleaner purger) {
    // Arguments are passed in the order package manager, handler, cleaner. A null data source from
    // the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(MapModule.Companion.provideOnlineDepthShadingPackageManagerDataSource$app_release(packageManager, defaultHandler, purger));
  }
}
