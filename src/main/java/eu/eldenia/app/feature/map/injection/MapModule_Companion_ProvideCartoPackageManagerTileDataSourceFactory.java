package eu.eldenia.app.feature.map.injection;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.packagemanager.PackageManager;

import qp.a_2;

import w7.d_2;
import w7.g_2;

/**
 * This expects the com.rallevia PackageManager, not the triton type used by the boat-ramp and
 * fishing-spot factories. Only the import decides which one the cast targets.
 */
public final class MapModule_Companion_ProvideCartoPackageManagerTileDataSourceFactory implements d_2 {
  private final a_2 packageManagerProvider;

  public MapModule_Companion_ProvideCartoPackageManagerTileDataSourceFactory(
      a_2 packageManagerProvider) {
    this.packageManagerProvider = packageManagerProvider;
  }

  @Override
  public TileDataSource get() {
    return provideCartoPackageManagerTileDataSource((PackageManager) packageManagerProvider.get());
  }

  public static MapModule_Companion_ProvideCartoPackageManagerTileDataSourceFactory create(
      a_2 packageManagerProvider) {
    return new MapModule_Companion_ProvideCartoPackageManagerTileDataSourceFactory(packageManagerProvider);
  }

  public static TileDataSource provideCartoPackageManagerTileDataSource(
      PackageManager packageManager) {
    return (TileDataSource) g_2.d(MapModule.Companion.provideCartoPackageManagerTileDataSource(packageManager));
  }
}
