package app.layers;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.vectortiles.MBVectorTileDecoder;

/**
 * Builds a FishingSpotsLayer from a tile data source and an MBVectorTileDecoder, passed in that
 * order.
 */
public final class VectorTileLayerFactory implements w7.d_2<FishingSpotsLayer> {
  public final qp.a_2<TileDataSource> sourceProvider;

  public final qp.a_2<MBVectorTileDecoder> decoderProvider;

  public VectorTileLayerFactory(qp.a_2<TileDataSource> sourceProvider,
      qp.a_2<MBVectorTileDecoder> decoderProvider) {
    this.sourceProvider = sourceProvider;
    this.decoderProvider = decoderProvider;
  }

  public static VectorTileLayerFactory create(qp.a_2<TileDataSource> sourceProvider,
      qp.a_2<MBVectorTileDecoder> decoderProvider) {
    return new VectorTileLayerFactory(sourceProvider, decoderProvider);
  }

  public static FishingSpotsLayer newInstance(TileDataSource source, MBVectorTileDecoder decoder) {
    return new FishingSpotsLayer(source, decoder);
  }

  /**
   * Each call reads both providers and constructs a new FishingSpotsLayer, so no layer instance is
   * kept here.
   */
  @Override
  public FishingSpotsLayer get() {
    return newInstance(sourceProvider.get(), decoderProvider.get());
  }
}
