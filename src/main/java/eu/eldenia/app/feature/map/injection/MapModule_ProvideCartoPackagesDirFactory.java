/*
 * Dagger factory that derives the directory File for packages from an Android Context by calling
 * MapModule.Companion.provideCartoPackagesDir.
 */
package eu.eldenia.app.feature.map.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class MapModule_ProvideCartoPackagesDirFactory implements Factory<File> {
  private final Provider<Context> contextProvider;

  public MapModule_ProvideCartoPackagesDirFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    // The Context is taken from its provider on each get() and passed straight to the static
    // method.
    return provideCartoPackagesDir(contextProvider.get());
  }

  public static MapModule_ProvideCartoPackagesDirFactory create(Provider<Context> contextProvider) {
    return new MapModule_ProvideCartoPackagesDirFactory(contextProvider);
  }

  public static File provideCartoPackagesDir(Context context) {
    // A null File from the module method makes checkNotNull throw with this message.
    return Preconditions.checkNotNull(MapModule.Companion.provideCartoPackagesDir(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
