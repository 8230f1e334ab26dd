package eu.eldenia.app.feature;

import eu.eldenia.app.feature.triton.packages.PackageManager;

import okhttp3.Cache;

import qp.a_2;

import app.clientid.DeviceRegistrar;

import w7.d_2;

public final class GlobalBathymetryPurger_Factory implements d_2 {
  private final a_2 repositoryProvider;

  private final a_2 packageManagerProvider;

  private final a_2 cacheProvider;

  /**
   * The three providers are only stored here, so nothing is fetched or built until get() runs.
   */
  public GlobalBathymetryPurger_Factory(a_2 repositoryProvider,
      a_2 packageManagerProvider, a_2 cacheProvider) {
    this.repositoryProvider = repositoryProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public GlobalBathymetryPurger get() {
    // Arguments are fetched left to right: repository, package manager, cache. repositoryProvider
    // must supply a DeviceRegistrar, or the cast throws.
    return newInstance((DeviceRegistrar) repositoryProvider.get(), (PackageManager) packageManagerProvider.get(),
        (Cache) cacheProvider.get());
  }

  public static GlobalBathymetryPurger_Factory create(
      a_2 repositoryProvider,
      a_2 packageManagerProvider, a_2 cacheProvider) {
    return new GlobalBathymetryPurger_Factory(repositoryProvider, packageManagerProvider, cacheProvider);
  }

  public static GlobalBathymetryPurger newInstance(DeviceRegistrar repository,
      PackageManager packageManager, Cache cache) {
    return new GlobalBathymetryPurger(repository, packageManager, cache);
  }
}
