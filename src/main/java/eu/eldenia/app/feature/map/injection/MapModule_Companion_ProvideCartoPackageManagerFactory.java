package eu.eldenia.app.feature.map.injection;

import com.rallevia.packagemanager.PackageManager;

import java.io.File;

import qp.a_2;

import w7.d_2;
import w7.g_2;

/**
 * The directory is read from dirProvider on every get() call. It must be a File, or the cast
 * throws ClassCastException there.
 */
public final class MapModule_Companion_ProvideCartoPackageManagerFactory implements d_2 {
  private final a_2 dirProvider;

  public MapModule_Companion_ProvideCartoPackageManagerFactory(a_2 dirProvider) {
    this.dirProvider = dirProvider;
  }

  @Override
  public PackageManager get() {
    return provideCartoPackageManager((File) dirProvider.get());
  }

  public static MapModule_Companion_ProvideCartoPackageManagerFactory create(
      a_2 dirProvider) {
    return new MapModule_Companion_ProvideCartoPackageManagerFactory(dirProvider);
  }

  /**
   * This static form takes the File directly.
   */
  public static PackageManager provideCartoPackageManager(File dir) {
    return (PackageManager) g_2.d(MapModule.Companion.provideCartoPackageManager(dir));
  }
}
