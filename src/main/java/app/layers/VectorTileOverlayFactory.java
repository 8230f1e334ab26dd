package app.layers;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.vectortiles.MBVectorTileDecoder;

/**
 * Builds a GlobalBathymetryLayer from a tile data source and an MBVectorTileDecoder, passed in
 * that order.
 */
public final class VectorTileOverlayFactory implements w7.d_2<GlobalBathymetryLayer> {
  public final qp.a_2<TileDataSource> sourceProvider;

  public final qp.a_2<MBVectorTileDecoder> decoderProvider;

  public VectorTileOverlayFactory(qp.a_2<TileDataSource> sourceProvider,
      qp.a_2<MBVectorTileDecoder> decoderProvider) {
    this.sourceProvider = sourceProvider;
    this.decoderProvider = decoderProvider;
  }

  public static VectorTileOverlayFactory create(qp.a_2<TileDataSource> sourceProvider,
      qp.a_2<MBVectorTileDecoder> decoderProvider) {
    return new VectorTileOverlayFactory(sourceProvider, decoderProvider);
  }

  public static GlobalBathymetryLayer newInstance(TileDataSource source, MBVectorTileDecoder decoder) {
    return new GlobalBathymetryLayer(source, decoder);
  }

  /**
   * Each call reads both providers and constructs a new GlobalBathymetryLayer, so no instance is
   * kept here.
   */
  @Override
  public GlobalBathymetryLayer get() {
    return newInstance(sourceProvider.get(), decoderProvider.get());
  }
}
