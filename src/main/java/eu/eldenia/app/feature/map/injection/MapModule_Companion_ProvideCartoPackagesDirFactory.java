/*
 * Resolves the directory File for carto packages from an Android Context via MapModule.Companion.
 */
package eu.eldenia.app.feature.map.injection;

import android.content.Context;

import java.io.File;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapModule_Companion_ProvideCartoPackagesDirFactory implements Factory {
  private final Provider contextProvider;

  public MapModule_Companion_ProvideCartoPackagesDirFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    // The Context is fetched anew on each get().
    return provideCartoPackagesDir((Context) contextProvider.get());
  }

  public static MapModule_Companion_ProvideCartoPackagesDirFactory create(
      Provider contextProvider) {
    return new MapModule_Companion_ProvideCartoPackagesDirFactory(contextProvider);
  }

  public static File provideCartoPackagesDir(Context context) {
    // A null directory from the module throws NullPointerException rather than reaching the
    // package manager factory.
    return Preconditions.checkNotNullFromProvides(MapModule.Companion.provideCartoPackagesDir(context));
  }
}
