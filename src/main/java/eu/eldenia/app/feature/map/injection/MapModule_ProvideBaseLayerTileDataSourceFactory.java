/*
 * Dagger factory that builds the base-layer TileDataSource from two other TileDataSources, a data
 * source and a cache, each taken from its own Provider. get() pulls both providers on each call
 * and hands them to MapModule.Companion.provideBaseLayerTileDataSource through the static method.
 */
package eu.eldenia.app.feature.map.injection;

import com.rallevia.datasources.TileDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapModule_ProvideBaseLayerTileDataSourceFactory implements Factory<TileDataSource> {
  private final Provider<TileDataSource> dataSourceProvider;

  private final Provider<TileDataSource> cacheProvider;

  public MapModule_ProvideBaseLayerTileDataSourceFactory(Provider<TileDataSource> dataSourceProvider,
      Provider<TileDataSource> cacheProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public TileDataSource get() {
    // Both providers are read anew on every get(); this factory keeps no instance of its own.
    return provideBaseLayerTileDataSource(dataSourceProvider.get(), cacheProvider.get());
  }

  public static MapModule_ProvideBaseLayerTileDataSourceFactory create(
      Provider<TileDataSource> dataSourceProvider, Provider<TileDataSource> cacheProvider) {
    return new MapModule_ProvideBaseLayerTileDataSourceFactory(dataSourceProvider, cacheProvider);
  }

  public static TileDataSource provideBaseLayerTileDataSource(TileDataSource dataSource,
      TileDataSource cache) {
    // checkNotNull throws with this message if the module method returns null, so callers never
    // receive a null TileDataSource.
    return Preconditions.checkNotNull(MapModule.Companion.provideBaseLayerTileDataSource(dataSource, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
