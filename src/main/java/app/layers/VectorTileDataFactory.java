package app.layers;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.vectortiles.MBVectorTileDecoder;

/**
 * Builds a WaterInfoLayer from a tile data source and an MBVectorTileDecoder, passed in that
 * order.
 */
public final class VectorTileDataFactory implements w7.d_2<WaterInfoLayer> {
  public final qp.a_2<TileDataSource> sourceProvider;

  public final qp.a_2<MBVectorTileDecoder> decoderProvider;

  public VectorTileDataFactory(qp.a_2<TileDataSource> sourceProvider,
      qp.a_2<MBVectorTileDecoder> decoderProvider) {
    this.sourceProvider = sourceProvider;
    this.decoderProvider = decoderProvider;
  }

  public static VectorTileDataFactory create(qp.a_2<TileDataSource> sourceProvider,
      qp.a_2<MBVectorTileDecoder> decoderProvider) {
    return new VectorTileDataFactory(sourceProvider, decoderProvider);
  }

  public static WaterInfoLayer newInstance(TileDataSource source, MBVectorTileDecoder decoder) {
    return new WaterInfoLayer(source, decoder);
  }

  /**
   * Each call reads both providers and constructs a new WaterInfoLayer, so no layer instance is
   * kept here.
   */
  @Override
  public WaterInfoLayer get() {
    return newInstance(sourceProvider.get(), decoderProvider.get());
  }
}
