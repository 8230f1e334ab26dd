package app.layers;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.vectortiles.MBVectorTileDecoder;

/**
 * Builds an OutlineLayer from a tile data source and an MBVectorTileDecoder, passed in that order.
 */
public final class OfflineTileFactory implements w7.d_2<OutlineLayer> {
  public final qp.a_2<TileDataSource> sourceProvider;

  public final qp.a_2<MBVectorTileDecoder> decoderProvider;

  public OfflineTileFactory(qp.a_2<TileDataSource> sourceProvider,
      qp.a_2<MBVectorTileDecoder> decoderProvider) {
    this.sourceProvider = sourceProvider;
    this.decoderProvider = decoderProvider;
  }

  public static OfflineTileFactory create(qp.a_2<TileDataSource> sourceProvider,
      qp.a_2<MBVectorTileDecoder> decoderProvider) {
    return new OfflineTileFactory(sourceProvider, decoderProvider);
  }

  public static OutlineLayer newInstance(TileDataSource source, MBVectorTileDecoder decoder) {
    return new OutlineLayer(source, decoder);
  }

  /**
   * Each call reads both providers and constructs a new OutlineLayer, so no layer instance is kept
   * here.
   */
  @Override
  public OutlineLayer get() {
    return newInstance(sourceProvider.get(), decoderProvider.get());
  }
}
