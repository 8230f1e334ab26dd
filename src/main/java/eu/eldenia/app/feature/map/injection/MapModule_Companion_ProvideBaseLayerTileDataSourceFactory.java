/*
 * Produces the base-layer TileDataSource by handing a source and a cache, both TileDataSource, to
 * MapModule.Companion.provideBaseLayerTileDataSource. A null result is rejected rather than passed
 * on.
 */
package eu.eldenia.app.feature.map.injection;

import com.rallevia.datasources.TileDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapModule_Companion_ProvideBaseLayerTileDataSourceFactory implements Factory {
  private final Provider dataSourceProvider;

  private final Provider cacheProvider;

  public MapModule_Companion_ProvideBaseLayerTileDataSourceFactory(
      Provider dataSourceProvider, Provider cacheProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public TileDataSource get() {
    // Both arguments have the same type, so swapping the two providers still compiles and casts
    // cleanly but silently swaps the source and cache roles.
    return provideBaseLayerTileDataSource((TileDataSource) dataSourceProvider.get(),
        (TileDataSource) cacheProvider.get());
  }

  public static MapModule_Companion_ProvideBaseLayerTileDataSourceFactory create(
      Provider dataSourceProvider, Provider cacheProvider) {
    return new MapModule_Companion_ProvideBaseLayerTileDataSourceFactory(dataSourceProvider, cacheProvider);
  }

  public static TileDataSource provideBaseLayerTileDataSource(TileDataSource dataSource,
      TileDataSource cacheProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(MapModule.Companion.provideBaseLayerTileDataSource(dataSource, cacheProvider));
  }
}
