package eu.eldenia.app.feature.map.injection;

import com.rallevia.datasources.TileDataSource;

import eu.eldenia.app.feature.map.datasource.MapTilesHandler;
import eu.eldenia.app.feature.triton.packages.PackageManager;

import qp.a_2;

import w7.d_2;
import w7.g_2;

/**
 * PackageManager here is the triton type, not the com.rallevia one, even though the simple names
 * match. A wrong binding only fails at the cast in get(), not at create().
 */
public final class MapModule_Companion_ProvideFishingSpotsTileDataSource$app_releaseFactory implements d_2 {
  private final a_2 packageManagerProvider;

  private final a_2 defaultHandlerProvider;

  public MapModule_Companion_ProvideFishingSpotsTileDataSource$app_releaseFactory(
      a_2 packageManagerProvider,
      a_2 defaultHandlerProvider) {
    this.packageManagerProvider = packageManagerProvider;
    this.defaultHandlerProvider = defaultHandlerProvider;
  }

  @Override
  public TileDataSource get() {
    return provideFishingSpotsTileDataSource$app_release((PackageManager) packageManagerProvider.get(),
        (MapTilesHandler) defaultHandlerProvider.get());
  }

  public static MapModule_Companion_ProvideFishingSpotsTileDataSource$app_releaseFactory create(
      a_2 packageManagerProvider,
      a_2 defaultHandlerProvider) {
    return new MapModule_Companion_ProvideFishingSpotsTileDataSource$app_releaseFactory(packageManagerProvider, defaultHandlerProvider);
  }

  /**
   * This method is static so the data source can be built without a factory instance. It takes
   * packageManager first and defaultHandler second.
   */
  public static TileDataSource provideFishingSpotsTileDataSource$app_release(
      PackageManager packageManager, MapTilesHandler defaultHandler) {
    return (TileDataSource) g_2.d(MapModule.Companion.provideFishingSpotsTileDataSource$app_release(packageManager, defaultHandler));
  }
}
