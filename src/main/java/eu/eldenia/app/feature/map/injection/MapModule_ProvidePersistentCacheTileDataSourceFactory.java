/*
 * Dagger factory that builds a persistent-cache TileDataSource from an upstream TileDataSource and
 * a root directory, each from its own Provider. get() reads both providers and passes them to
 * MapModule.Companion.providePersistentCacheTileDataSource, whose result must not be null.
 */
package eu.eldenia.app.feature.map.injection;

import com.rallevia.datasources.TileDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class MapModule_ProvidePersistentCacheTileDataSourceFactory implements Factory<TileDataSource> {
  /**
   * Source of the tiles that the cache wraps.
   */
  private final Provider<TileDataSource> dataSourceProvider;

  /**
   * Directory passed to the module method as the cache's root.
   */
  private final Provider<File> rootDirProvider;

  public MapModule_ProvidePersistentCacheTileDataSourceFactory(
      Provider<TileDataSource> dataSourceProvider, Provider<File> rootDirProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.rootDirProvider = rootDirProvider;
  }

  @Override
  public TileDataSource get() {
    return providePersistentCacheTileDataSource(dataSourceProvider.get(), rootDirProvider.get());
  }

  public static MapModule_ProvidePersistentCacheTileDataSourceFactory create(
      Provider<TileDataSource> dataSourceProvider, Provider<File> rootDirProvider) {
    return new MapModule_ProvidePersistentCacheTileDataSourceFactory(dataSourceProvider, rootDirProvider);
  }

  public static TileDataSource providePersistentCacheTileDataSource(TileDataSource dataSource,
      File rootDir) {
    // checkNotNull turns a null from the module method into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(MapModule.Companion.providePersistentCacheTileDataSource(dataSource, rootDir), "Cannot return null from a non-@Nullable @Provides method");
  }
}
