package app.layers;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.vectortiles.MBVectorTileDecoder;

/**
 * Builds a HardnessLayer from a tile data source and an MBVectorTileDecoder, passed in that order.
 */
public final class VectorTileCacheFactory implements w7.d_2<HardnessLayer> {
  public final qp.a_2<TileDataSource> sourceProvider;

  public final qp.a_2<MBVectorTileDecoder> decoderProvider;

  public VectorTileCacheFactory(qp.a_2<TileDataSource> sourceProvider,
      qp.a_2<MBVectorTileDecoder> decoderProvider) {
    this.sourceProvider = sourceProvider;
    this.decoderProvider = decoderProvider;
  }

  public static VectorTileCacheFactory create(qp.a_2<TileDataSource> sourceProvider,
      qp.a_2<MBVectorTileDecoder> decoderProvider) {
    return new VectorTileCacheFactory(sourceProvider, decoderProvider);
  }

  public static HardnessLayer newInstance(TileDataSource source, MBVectorTileDecoder decoder) {
    return new HardnessLayer(source, decoder);
  }

  /**
   * Each call reads both providers and constructs a new HardnessLayer, so no layer instance is
   * kept here.
   */
  @Override
  public HardnessLayer get() {
    return newInstance(sourceProvider.get(), decoderProvider.get());
  }
}
