package app.layers;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.vectortiles.MBVectorTileDecoder;

/**
 * Builds a BoatRampsLayer from a tile data source and an MBVectorTileDecoder, passed in that
 * order.
 */
public final class VectorTileSourceFactory implements w7.d_2<BoatRampsLayer> {
  public final qp.a_2<TileDataSource> sourceProvider;

  public final qp.a_2<MBVectorTileDecoder> decoderProvider;

  public VectorTileSourceFactory(qp.a_2<TileDataSource> sourceProvider,
      qp.a_2<MBVectorTileDecoder> decoderProvider) {
    this.sourceProvider = sourceProvider;
    this.decoderProvider = decoderProvider;
  }

  public static VectorTileSourceFactory create(qp.a_2<TileDataSource> sourceProvider,
      qp.a_2<MBVectorTileDecoder> decoderProvider) {
    return new VectorTileSourceFactory(sourceProvider, decoderProvider);
  }

  public static BoatRampsLayer newInstance(TileDataSource source, MBVectorTileDecoder decoder) {
    return new BoatRampsLayer(source, decoder);
  }

  /**
   * Each call reads both providers and constructs a new BoatRampsLayer, so no layer instance is
   * kept here.
   */
  @Override
  public BoatRampsLayer get() {
    return newInstance(sourceProvider.get(), decoderProvider.get());
  }
}
