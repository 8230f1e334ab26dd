/*
 * Turns a com.rallevia PackageManager into a TileDataSource through MapModule.Companion.
 */
package eu.eldenia.app.feature.map.injection;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.packagemanager.PackageManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This expects the com.rallevia PackageManager, not the triton type used by the boat-ramp and
 * fishing-spot factories. Only the import decides which one the cast targets.
 */
public final class MapModule_Companion_ProvideCartoPackageManagerTileDataSourceFactory implements Factory {
  private final Provider packageManagerProvider;

  public MapModule_Companion_ProvideCartoPackageManagerTileDataSourceFactory(
      Provider packageManagerProvider) {
    this.packageManagerProvider = packageManagerProvider;
  }

  @Override
  public TileDataSource get() {
    // The provider is resolved on each get(). ProvideCartoPackageManagerFactory in this package
    // yields a value of this cast type.
    return provideCartoPackageManagerTileDataSource((PackageManager) packageManagerProvider.get());
  }

  public static MapModule_Companion_ProvideCartoPackageManagerTileDataSourceFactory create(
      Provider packageManagerProvider) {
    return new MapModule_Companion_ProvideCartoPackageManagerTileDataSourceFactory(packageManagerProvider);
  }

  public static TileDataSource provideCartoPackageManagerTileDataSource(
      PackageManager packageManager) {
    // checkNotNullFromProvides makes a null result throw NullPointerException, so callers never
    // receive a null data source from this path.
    return Preconditions.checkNotNullFromProvides(MapModule.Companion.provideCartoPackageManagerTileDataSource(packageManager));
  }
}
