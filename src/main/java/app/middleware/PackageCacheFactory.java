package app.middleware;

import app.location5.LocationSource;
import eu.eldenia.app.feature.map.packages.MapPackagesManager;
import eu.eldenia.app.feature.triton.packages.PackageManager;
import okhttp3.Cache;

@SuppressWarnings("all")
public final class PackageCacheFactory implements w7.d_2<MapPackagesEffects> {
  public final qp.a_2<bt.k0_2> coroutineScope;

  /**
   * Same type as mapPackagesManager. The two are separate sources, and their positions must not be
   * swapped.
   */
  public final qp.a_2<MapPackagesManager> mapPackageManager;

  public final qp.a_2<PackageManager> packageManager;

  public final qp.a_2<MapPackagesManager> mapPackagesManager;

  public final qp.a_2<LocationSource> phoneLocationProvider;

  public final qp.a_2<Cache> cache;

  public PackageCacheFactory(qp.a_2<bt.k0_2> coroutineScope,
      qp.a_2<MapPackagesManager> mapPackageManager,
      qp.a_2<PackageManager> packageManager,
      qp.a_2<MapPackagesManager> mapPackagesManager,
      qp.a_2<LocationSource> phoneLocationProvider, qp.a_2<Cache> cache) {
    this.coroutineScope = coroutineScope;
    this.mapPackageManager = mapPackageManager;
    this.packageManager = packageManager;
    this.mapPackagesManager = mapPackagesManager;
    this.phoneLocationProvider = phoneLocationProvider;
    this.cache = cache;
  }

  /**
   * Each call reads all six sources and builds a new MapPackagesEffects.
   */
  @Override
  public MapPackagesEffects get() {
    return newInstance(coroutineScope.get(), mapPackageManager.get(), packageManager.get(), mapPackagesManager.get(), phoneLocationProvider.get(), cache.get());
  }

  public static PackageCacheFactory create(qp.a_2<bt.k0_2> coroutineScope,
      qp.a_2<MapPackagesManager> mapPackageManager, qp.a_2<PackageManager> packageManager,
      qp.a_2<MapPackagesManager> mapPackagesManager,
      qp.a_2<LocationSource> phoneLocationProvider, qp.a_2<Cache> cache) {
    return new PackageCacheFactory(coroutineScope, mapPackageManager, packageManager, mapPackagesManager, phoneLocationProvider, cache);
  }

  /**
   * mapPackageManager and mapPackagesManager share a type, so swapping them still compiles and
   * goes unnoticed. The second and fourth positions must stay as they are.
   */
  public static MapPackagesEffects newInstance(bt.k0_2 coroutineScope,
      MapPackagesManager mapPackageManager, PackageManager packageManager,
      MapPackagesManager mapPackagesManager, LocationSource phoneLocationProvider, Cache cache) {
    return new MapPackagesEffects(coroutineScope, mapPackageManager, packageManager, mapPackagesManager, phoneLocationProvider, cache);
  }
}
