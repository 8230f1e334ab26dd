/*
 * Dagger factory that builds a HardnessShadingLayer from a single tile data source. Each get call
 * asks the provider for a source and constructs a new layer.
 */
package app.layers;

import com.rallevia.datasources.TileDataSource;

public final class RasterTileCacheFactory implements dagger.internal.Factory<HardnessShadingLayer> {
  public final javax.inject.Provider<TileDataSource> sourceProvider;

  public RasterTileCacheFactory(javax.inject.Provider<TileDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static RasterTileCacheFactory create(javax.inject.Provider<TileDataSource> sourceProvider) {
    return new RasterTileCacheFactory(sourceProvider);
  }

  /**
   * Builds directly from an existing source, without a provider.
   */
  public static HardnessShadingLayer newInstance(TileDataSource source) {
    return new HardnessShadingLayer(source);
  }

  @Override
  public HardnessShadingLayer get() {
    return newInstance(sourceProvider.get());
  }
}
