/*
 * Dagger factory that wraps a PackageManager, obtained from its Provider, into a TileDataSource
 * through MapModule.Companion.provideCartoPackageManagerTileDataSource. It links the package
 * manager binding to the tile data source graph, and the static method can also be called directly
 * with an existing PackageManager.
 */
package eu.eldenia.app.feature.map.injection;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.packagemanager.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapModule_ProvideCartoPackageManagerTileDataSourceFactory implements Factory<TileDataSource> {
  private final Provider<PackageManager> packageManagerProvider;

  public MapModule_ProvideCartoPackageManagerTileDataSourceFactory(
      Provider<PackageManager> packageManagerProvider) {
    this.packageManagerProvider = packageManagerProvider;
  }

  @Override
  public TileDataSource get() {
    // The PackageManager is requested from its provider on every get(), so reuse depends on how
    // that provider is scoped.
    return provideCartoPackageManagerTileDataSource(packageManagerProvider.get());
  }

  public static MapModule_ProvideCartoPackageManagerTileDataSourceFactory create(
      Provider<PackageManager> packageManagerProvider) {
    return new MapModule_ProvideCartoPackageManagerTileDataSourceFactory(packageManagerProvider);
  }

  public static TileDataSource provideCartoPackageManagerTileDataSource(
      PackageManager packageManager) {
    // checkNotNull rejects a null from the module method with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(MapModule.Companion.provideCartoPackageManagerTileDataSource(packageManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
