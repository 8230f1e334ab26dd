/*
 * Builds a TileDataSource from four inputs (a PackageManager, a MapPackageTilesHandlerFactory, a
 * default MapTilesHandler and a CacheCleaner) and passes them in that order to
 * MapModule.Companion.provideOnlineGlobalPackageManagerTileDataSource$app_release. get() pulls
 * every input from its provider and forwards them to the static method. That method wraps the
 * Companion call in Preconditions.checkNotNullFromProvides, so a null result surfaces as a
 * NullPointerException instead of reaching the injection site.
 */
package eu.eldenia.app.feature.map.injection;

import com.rallevia.datasources.TileDataSource;

import eu.eldenia.app.feature.map.datasource.MapPackageTilesHandlerFactory;
import eu.eldenia.app.feature.map.datasource.MapTilesHandler;
import eu.eldenia.app.feature.triton.packages.PackageManager;

import maintenance.CacheCleaner;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapModule_Companion_ProvideOnlineGlobalPackageManagerTileDataSource$app_releaseFactory implements Factory<TileDataSource> {
  private final Provider<PackageManager> packageManagerProvider;

  private final Provider<MapPackageTilesHandlerFactory> factoryProvider;

  /**
   * Which MapTilesHandler this provider yields is decided by the component's bindings, not here;
   * it is passed to the Companion as the defaultHandler argument.
   */
  private final Provider<MapTilesHandler> defaultHandlerProvider;

  private final Provider<CacheCleaner> purgerProvider;

  public MapModule_Companion_ProvideOnlineGlobalPackageManagerTileDataSource$app_releaseFactory(
      Provider<PackageManager> packageManagerProvider,
      Provider<MapPackageTilesHandlerFactory> factoryProvider,
      Provider<MapTilesHandler> defaultHandlerProvider, Provider<CacheCleaner> purgerProvider) {
    this.packageManagerProvider = packageManagerProvider;
    this.factoryProvider = factoryProvider;
    this.defaultHandlerProvider = defaultHandlerProvider;
    this.purgerProvider = purgerProvider;
  }

  @Override
  public TileDataSource get() {
    // Each call resolves all four providers anew, left to right, so this factory reuses nothing
    // from an earlier call.
    return provideOnlineGlobalPackageManagerTileDataSource$app_release(packageManagerProvider.get(), factoryProvider.get(), defaultHandlerProvider.get(), purgerProvider.get());
  }

  public static MapModule_Companion_ProvideOnlineGlobalPackageManagerTileDataSource$app_releaseFactory create(
      Provider<PackageManager> packageManagerProvider,
      Provider<MapPackageTilesHandlerFactory> factoryProvider,
      Provider<MapTilesHandler> defaultHandlerProvider, Provider<CacheCleaner> purgerProvider) {
    return new MapModule_Companion_ProvideOnlineGlobalPackageManagerTileDataSource$app_releaseFactory(packageManagerProvider, factoryProvider, defaultHandlerProvider, purgerProvider);
  }

  public static TileDataSource provideOnlineGlobalPackageManagerTileDataSource$app_release(
      PackageManager packageManager, MapPackageTilesHandlerFactory factory,
      MapTilesHandler defaultHandler, CacheCleaner purger) {
    return Preconditions.checkNotNullFromProvides(MapModule.Companion.provideOnlineGlobalPackageManagerTileDataSource$app_release(packageManager, factory, defaultHandler, purger));
  }
}
