/*
 * Creates the com.rallevia PackageManager for a given directory File through MapModule.Companion.
 * It returns that value unchanged unless it is null.
 */
package eu.eldenia.app.feature.map.injection;

import com.rallevia.packagemanager.PackageManager;

import java.io.File;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapModule_Companion_ProvideCartoPackageManagerFactory implements Factory {
  private final Provider dirProvider;

  public MapModule_Companion_ProvideCartoPackageManagerFactory(Provider dirProvider) {
    this.dirProvider = dirProvider;
  }

  @Override
  public PackageManager get() {
    // The provider must yield a File. The directory factory in this package produces exactly that
    // type.
    return provideCartoPackageManager((File) dirProvider.get());
  }

  public static MapModule_Companion_ProvideCartoPackageManagerFactory create(
      Provider dirProvider) {
    return new MapModule_Companion_ProvideCartoPackageManagerFactory(dirProvider);
  }

  public static PackageManager provideCartoPackageManager(File dir) {
    // A null package manager from the module throws NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(MapModule.Companion.provideCartoPackageManager(dir));
  }
}
