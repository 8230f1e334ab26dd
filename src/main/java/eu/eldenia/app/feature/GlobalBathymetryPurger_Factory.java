/*
 * Builds GlobalBathymetryPurger objects from a DeviceRegistrar, a PackageManager and an OkHttp
 * Cache. The three providers are stored at construction, and each get() fetches one value from
 * each, casts it and passes all three to newInstance in a fixed order.
 */
package eu.eldenia.app.feature;

import eu.eldenia.app.feature.triton.packages.PackageManager;

import okhttp3.Cache;

import javax.inject.Provider;

import app.clientid.DeviceRegistrar;

import dagger.internal.Factory;

public final class GlobalBathymetryPurger_Factory implements Factory {
  private final Provider repositoryProvider;

  private final Provider packageManagerProvider;

  private final Provider cacheProvider;

  public GlobalBathymetryPurger_Factory(Provider repositoryProvider,
      Provider packageManagerProvider, Provider cacheProvider) {
    this.repositoryProvider = repositoryProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public GlobalBathymetryPurger get() {
    // repositoryProvider must yield a DeviceRegistrar, as the cast demands; the providers are
    // untyped, so handing them to create() in the wrong order compiles and fails only here, at the
    // casts.
    return newInstance((DeviceRegistrar) repositoryProvider.get(), (PackageManager) packageManagerProvider.get(),
        (Cache) cacheProvider.get());
  }

  public static GlobalBathymetryPurger_Factory create(
      Provider repositoryProvider,
      Provider packageManagerProvider, Provider cacheProvider) {
    return new GlobalBathymetryPurger_Factory(repositoryProvider, packageManagerProvider, cacheProvider);
  }

  public static GlobalBathymetryPurger newInstance(DeviceRegistrar repository,
      PackageManager packageManager, Cache cache) {
    return new GlobalBathymetryPurger(repository, packageManager, cache);
  }
}
