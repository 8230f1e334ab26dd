/*
 * Provides a TileDataSource built by MapModule.Companion.providePersistentCacheTileDataSource from
 * a single File taken from a provider. get() resolves the File on every call and passes it to the
 * static method, which throws a NullPointerException if the Companion returns null.
 */
package eu.eldenia.app.feature.map.injection;

import com.rallevia.datasources.TileDataSource;

import java.io.File;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapModule_Companion_ProvidePersistentCacheTileDataSourceFactory implements Factory<TileDataSource> {
  /**
   * The File is resolved only inside get(), so which File is used is decided by the provider at
   * call time, not when this factory is built.
   */
  private final Provider<File> rootDirProvider;

  public MapModule_Companion_ProvidePersistentCacheTileDataSourceFactory(
      Provider<File> rootDirProvider) {
    this.rootDirProvider = rootDirProvider;
  }

  @Override
  public TileDataSource get() {
    return providePersistentCacheTileDataSource(rootDirProvider.get());
  }

  public static MapModule_Companion_ProvidePersistentCacheTileDataSourceFactory create(
      Provider<File> rootDirProvider) {
    return new MapModule_Companion_ProvidePersistentCacheTileDataSourceFactory(rootDirProvider);
  }

  public static TileDataSource providePersistentCacheTileDataSource(File rootDir) {
    // rootDir goes to the Companion unchanged, and the result passes through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(MapModule.Companion.providePersistentCacheTileDataSource(rootDir));
  }
}
