/*
 * Dagger factory that turns a directory File from its Provider into a PackageManager by calling
 * MapModule.Companion.provideCartoPackageManager.
 */
package eu.eldenia.app.feature.map.injection;

import com.rallevia.packagemanager.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class MapModule_ProvideCartoPackageManagerFactory implements Factory<PackageManager> {
  private final Provider<File> dirProvider;

  public MapModule_ProvideCartoPackageManagerFactory(Provider<File> dirProvider) {
    this.dirProvider = dirProvider;
  }

  @Override
  public PackageManager get() {
    // The directory is fetched from dirProvider on each get(), and a new call to the module method
    // follows.
    return provideCartoPackageManager(dirProvider.get());
  }

  public static MapModule_ProvideCartoPackageManagerFactory create(Provider<File> dirProvider) {
    return new MapModule_ProvideCartoPackageManagerFactory(dirProvider);
  }

  public static PackageManager provideCartoPackageManager(File dir) {
    // A null result from the module method makes checkNotNull throw instead of returning null.
    return Preconditions.checkNotNull(MapModule.Companion.provideCartoPackageManager(dir), "Cannot return null from a non-@Nullable @Provides method");
  }
}
