/*
 * Builds the fishing-spot TileDataSource from a package manager and a default MapTilesHandler. It
 * matches the boat-ramp factory in inputs and flow; only the MapModule.Companion method it calls
 * differs.
 */
package eu.eldenia.app.feature.map.injection;

import com.rallevia.datasources.TileDataSource;

import eu.eldenia.app.feature.map.datasource.MapTilesHandler;
import eu.eldenia.app.feature.triton.packages.PackageManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * PackageManager here is the triton type, not the com.rallevia one, even though the simple names
 * match. A wrong binding only fails at the cast in get(), not at create().
 */
public final class MapModule_Companion_ProvideFishingSpotsTileDataSource$app_releaseFactory implements Factory {
  private final Provider packageManagerProvider;

  private final Provider defaultHandlerProvider;

  public MapModule_Companion_ProvideFishingSpotsTileDataSource$app_releaseFactory(
      Provider packageManagerProvider,
      Provider defaultHandlerProvider) {
    this.packageManagerProvider = packageManagerProvider;
    this.defaultHandlerProvider = defaultHandlerProvider;
  }

  @Override
  public TileDataSource get() {
    // Both providers are resolved on each get(). The MapTilesHandler type is what the online
    // boat-ramp handler factory in this package returns.
    return provideFishingSpotsTileDataSource$app_release((PackageManager) packageManagerProvider.get(),
        (MapTilesHandler) defaultHandlerProvider.get());
  }

  public static MapModule_Companion_ProvideFishingSpotsTileDataSource$app_releaseFactory create(
      Provider packageManagerProvider,
      Provider defaultHandlerProvider) {
    return new MapModule_Companion_ProvideFishingSpotsTileDataSource$app_releaseFactory(packageManagerProvider, defaultHandlerProvider);
  }

  /**
   * Static path for callers holding both values. It bypasses the providers but still throws
   * NullPointerException if the module method returns null.
   */
  public static TileDataSource provideFishingSpotsTileDataSource$app_release(
      PackageManager packageManager, MapTilesHandler defaultHandler) {
    return Preconditions.checkNotNullFromProvides(MapModule.Companion.provideFishingSpotsTileDataSource$app_release(packageManager, defaultHandler));
  }
}
