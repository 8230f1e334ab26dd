package eu.eldenia.app.feature.map.injection;

import android.content.Context;

import java.io.File;

import qp.a_2;

import w7.d_2;
import w7.g_2;

/**
 * MapModule.Companion is asked for the directory with the current Context on every get() call.
 * This factory keeps nothing between calls.
 */
public final class MapModule_Companion_ProvideCartoPackagesDirFactory implements d_2 {
  private final a_2 contextProvider;

  public MapModule_Companion_ProvideCartoPackagesDirFactory(a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideCartoPackagesDir((Context) contextProvider.get());
  }

  public static MapModule_Companion_ProvideCartoPackagesDirFactory create(
      a_2 contextProvider) {
    return new MapModule_Companion_ProvideCartoPackagesDirFactory(contextProvider);
  }

  public static File provideCartoPackagesDir(Context context) {
    return (File) g_2.d(MapModule.Companion.provideCartoPackagesDir(context));
  }
}
