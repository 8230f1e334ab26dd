/*
 * Dagger factory that builds a DepthShadingLayer from one tile data source. Each get call requests
 * a source from the provider and constructs a new layer.
 */
package app.layers;

import com.rallevia.datasources.TileDataSource;

public final class TileDataSourceFactory implements dagger.internal.Factory<DepthShadingLayer> {
  public final javax.inject.Provider<TileDataSource> sourceProvider;

  public TileDataSourceFactory(javax.inject.Provider<TileDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static TileDataSourceFactory create(javax.inject.Provider<TileDataSource> sourceProvider) {
    return new TileDataSourceFactory(sourceProvider);
  }

  /**
   * Builds directly from a source already in hand, bypassing the provider.
   */
  public static DepthShadingLayer newInstance(TileDataSource source) {
    return new DepthShadingLayer(source);
  }

  @Override
  public DepthShadingLayer get() {
    return newInstance(sourceProvider.get());
  }
}
