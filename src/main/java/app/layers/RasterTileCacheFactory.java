package app.layers;

import com.rallevia.datasources.TileDataSource;

/**
 * Builds a HardnessShadingLayer from a tile data source alone, and no decoder is taken.
 */
public final class RasterTileCacheFactory implements w7.d_2<HardnessShadingLayer> {
  public final qp.a_2<TileDataSource> sourceProvider;

  public RasterTileCacheFactory(qp.a_2<TileDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static RasterTileCacheFactory create(qp.a_2<TileDataSource> sourceProvider) {
    return new RasterTileCacheFactory(sourceProvider);
  }

  public static HardnessShadingLayer newInstance(TileDataSource source) {
    return new HardnessShadingLayer(source);
  }

  /**
   * Each call reads the provider and constructs a new layer.
   */
  @Override
  public HardnessShadingLayer get() {
    return newInstance(sourceProvider.get());
  }
}
