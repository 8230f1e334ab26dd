package eu.eldenia.app.feature.map.injection;

import com.rallevia.datasources.TileDataSource;

import qp.a_2;

import w7.d_2;
import w7.g_2;

public final class MapModule_Companion_ProvideBaseLayerTileDataSourceFactory implements d_2 {
  private final a_2 dataSourceProvider;

  private final a_2 cacheProvider;

  /**
   * Both sources arrive as the same type. The second, despite its name, must yield a
   * TileDataSource like the first. The casts run only in get(), never at construction.
   */
  public MapModule_Companion_ProvideBaseLayerTileDataSourceFactory(
      a_2 dataSourceProvider, a_2 cacheProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public TileDataSource get() {
    return provideBaseLayerTileDataSource((TileDataSource) dataSourceProvider.get(),
        (TileDataSource) cacheProvider.get());
  }

  public static MapModule_Companion_ProvideBaseLayerTileDataSourceFactory create(
      a_2 dataSourceProvider, a_2 cacheProvider) {
    return new MapModule_Companion_ProvideBaseLayerTileDataSourceFactory(dataSourceProvider, cacheProvider);
  }

  /**
   * Order matters: dataSource is passed first and cacheProvider second, both as TileDataSource.
   */
  public static TileDataSource provideBaseLayerTileDataSource(TileDataSource dataSource,
      TileDataSource cacheProvider) {
    return (TileDataSource) g_2.d(MapModule.Companion.provideBaseLayerTileDataSource(dataSource, cacheProvider));
  }
}
