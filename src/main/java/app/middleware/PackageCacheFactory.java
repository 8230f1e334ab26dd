/*
 * Creates MapPackagesEffects objects from a coroutine scope, two MapPackagesManager providers, a
 * PackageManager, a LocationSource and an okhttp3 Cache. The providers are stored on construction
 * and resolved in get(), once each per call and in field order. newInstance() then builds a new
 * effects object from the resolved values.
 */
package app.middleware;

import app.location5.LocationSource;
import eu.eldenia.app.feature.map.packages.MapPackagesManager;
import eu.eldenia.app.feature.triton.packages.PackageManager;
import okhttp3.Cache;

@SuppressWarnings("all")
public final class PackageCacheFactory implements dagger.internal.Factory<MapPackagesEffects> {
  public final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope;

  /**
   * Shares its type with mapPackagesManager below. Because both are MapPackagesManager, swapping
   * the two anywhere in this class would still compile, so only their position tells them apart.
   */
  public final javax.inject.Provider<MapPackagesManager> mapPackageManager;

  public final javax.inject.Provider<PackageManager> packageManager;

  /**
   * Second MapPackagesManager provider; it fills the fourth argument slot in get(), create() and
   * newInstance().
   */
  public final javax.inject.Provider<MapPackagesManager> mapPackagesManager;

  public final javax.inject.Provider<LocationSource> phoneLocationProvider;

  public final javax.inject.Provider<Cache> cache;

  public PackageCacheFactory(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope,
      javax.inject.Provider<MapPackagesManager> mapPackageManager,
      javax.inject.Provider<PackageManager> packageManager,
      javax.inject.Provider<MapPackagesManager> mapPackagesManager,
      javax.inject.Provider<LocationSource> phoneLocationProvider, javax.inject.Provider<Cache> cache) {
    this.coroutineScope = coroutineScope;
    this.mapPackageManager = mapPackageManager;
    this.packageManager = packageManager;
    this.mapPackagesManager = mapPackagesManager;
    this.phoneLocationProvider = phoneLocationProvider;
    this.cache = cache;
  }

  @Override
  public MapPackagesEffects get() {
    // Queries coroutineScope, mapPackageManager, packageManager, mapPackagesManager,
    // phoneLocationProvider and cache in that order. A failing provider stops the later ones.
    return newInstance(coroutineScope.get(), mapPackageManager.get(), packageManager.get(), mapPackagesManager.get(), phoneLocationProvider.get(), cache.get());
  }

  public static PackageCacheFactory create(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope,
      javax.inject.Provider<MapPackagesManager> mapPackageManager, javax.inject.Provider<PackageManager> packageManager,
      javax.inject.Provider<MapPackagesManager> mapPackagesManager,
      javax.inject.Provider<LocationSource> phoneLocationProvider, javax.inject.Provider<Cache> cache) {
    return new PackageCacheFactory(coroutineScope, mapPackageManager, packageManager, mapPackagesManager, phoneLocationProvider, cache);
  }

  /**
   * Values are forwarded purely by position, so the two MapPackagesManager parameters must stay
   * second and fourth to match the MapPackagesEffects constructor.
   */
  public static MapPackagesEffects newInstance(kotlinx.coroutines.CoroutineScope coroutineScope,
      MapPackagesManager mapPackageManager, PackageManager packageManager,
      MapPackagesManager mapPackagesManager, LocationSource phoneLocationProvider, Cache cache) {
    return new MapPackagesEffects(coroutineScope, mapPackageManager, packageManager, mapPackagesManager, phoneLocationProvider, cache);
  }
}
