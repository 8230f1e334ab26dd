/*
 * Produces a TileDataSource from a PackageManager, a default MapTilesHandler and a CacheCleaner by
 * passing them, in that order, to
 * MapModule.Companion.provideOnlineHardnessPackageManagerDataSource$app_release. Unlike the
 * package-manager variants that also take a MapPackageTilesHandlerFactory, this one takes only
 * these three inputs. get() resolves each provider and delegates to the static method, whose
 * Preconditions.checkNotNullFromProvides turns a null Companion result into a
 * NullPointerException.
 */
package eu.eldenia.app.feature.map.injection;

import com.rallevia.datasources.TileDataSource;

import eu.eldenia.app.feature.map.datasource.MapTilesHandler;
import eu.eldenia.app.feature.triton.packages.PackageManager;

import maintenance.CacheCleaner;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapModule_Companion_ProvideOnlineHardnessPackageManagerDataSource$app_releaseFactory implements Factory<TileDataSource> {
  private final Provider<PackageManager> packageManagerProvider;

  private final Provider<MapTilesHandler> defaultHandlerProvider;

  private final Provider<CacheCleaner> purgerProvider;

  public MapModule_Companion_ProvideOnlineHardnessPackageManagerDataSource$app_releaseFactory(
      Provider<PackageManager> packageManagerProvider,
      Provider<MapTilesHandler> defaultHandlerProvider, Provider<CacheCleaner> purgerProvider) {
    this.packageManagerProvider = packageManagerProvider;
    this.defaultHandlerProvider = defaultHandlerProvider;
    this.purgerProvider = purgerProvider;
  }

  @Override
  public TileDataSource get() {
    // The argument order here must stay in step with the static method's parameter list. Because
    // the three provider types differ, passing them to create() in the wrong order fails to
    // compile rather than misrouting values.
    return provideOnlineHardnessPackageManagerDataSource$app_release(packageManagerProvider.get(), defaultHandlerProvider.get(), purgerProvider.get());
  }

  public static MapModule_Companion_ProvideOnlineHardnessPackageManagerDataSource$app_releaseFactory create(
      Provider<PackageManager> packageManagerProvider,
      Provider<MapTilesHandler> defaultHandlerProvider, Provider<CacheCleaner> purgerProvider) {
    return new MapModule_Companion_ProvideOnlineHardnessPackageManagerDataSource$app_releaseFactory(packageManagerProvider, defaultHandlerProvider, purgerProvider);
  }

  public static TileDataSource provideOnlineHardnessPackageManagerDataSource$app_release(
      PackageManager packageManager, MapTilesHandler defaultHandler, CacheCleaner purger) {
    return Preconditions.checkNotNullFromProvides(MapModule.Companion.provideOnlineHardnessPackageManagerDataSource$app_release(packageManager, defaultHandler, purger));
  }
}
