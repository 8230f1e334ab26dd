/*
 * Dagger factory that creates a BoatRampsLayer from a tile data source and a vector tile decoder.
 * Each get call pulls both from their providers and hands them to newInstance, which builds a new
 * layer every time.
 */
package app.layers;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.vectortiles.MBVectorTileDecoder;

public final class VectorTileSourceFactory implements dagger.internal.Factory<BoatRampsLayer> {
  public final javax.inject.Provider<TileDataSource> sourceProvider;

  public final javax.inject.Provider<MBVectorTileDecoder> decoderProvider;

  public VectorTileSourceFactory(javax.inject.Provider<TileDataSource> sourceProvider,
      javax.inject.Provider<MBVectorTileDecoder> decoderProvider) {
    this.sourceProvider = sourceProvider;
    this.decoderProvider = decoderProvider;
  }

  public static VectorTileSourceFactory create(javax.inject.Provider<TileDataSource> sourceProvider,
      javax.inject.Provider<MBVectorTileDecoder> decoderProvider) {
    return new VectorTileSourceFactory(sourceProvider, decoderProvider);
  }

  /**
   * Static path for callers that already hold both the source and the decoder.
   */
  public static BoatRampsLayer newInstance(TileDataSource source, MBVectorTileDecoder decoder) {
    return new BoatRampsLayer(source, decoder);
  }

  @Override
  public BoatRampsLayer get() {
    return newInstance(sourceProvider.get(), decoderProvider.get());
  }
}
