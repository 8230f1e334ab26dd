/*
 * Dagger factory that creates a HardnessLayer from a tile data source and a vector tile decoder.
 * Each get call pulls one of each from the providers and passes them to newInstance, which
 * constructs a new layer every time.
 */
package app.layers;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.vectortiles.MBVectorTileDecoder;

public final class VectorTileCacheFactory implements dagger.internal.Factory<HardnessLayer> {
  public final javax.inject.Provider<TileDataSource> sourceProvider;

  public final javax.inject.Provider<MBVectorTileDecoder> decoderProvider;

  public VectorTileCacheFactory(javax.inject.Provider<TileDataSource> sourceProvider,
      javax.inject.Provider<MBVectorTileDecoder> decoderProvider) {
    this.sourceProvider = sourceProvider;
    this.decoderProvider = decoderProvider;
  }

  public static VectorTileCacheFactory create(javax.inject.Provider<TileDataSource> sourceProvider,
      javax.inject.Provider<MBVectorTileDecoder> decoderProvider) {
    return new VectorTileCacheFactory(sourceProvider, decoderProvider);
  }

  /**
   * Static path for callers that already hold both the source and the decoder.
   */
  public static HardnessLayer newInstance(TileDataSource source, MBVectorTileDecoder decoder) {
    return new HardnessLayer(source, decoder);
  }

  @Override
  public HardnessLayer get() {
    return newInstance(sourceProvider.get(), decoderProvider.get());
  }
}
