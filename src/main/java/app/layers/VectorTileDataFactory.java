/*
 * Dagger factory that creates a WaterInfoLayer from a tile data source and a vector tile decoder.
 * Each get call reads both providers and hands the values to newInstance, which constructs a new
 * layer on every call.
 */
package app.layers;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.vectortiles.MBVectorTileDecoder;

public final class VectorTileDataFactory implements dagger.internal.Factory<WaterInfoLayer> {
  public final javax.inject.Provider<TileDataSource> sourceProvider;

  public final javax.inject.Provider<MBVectorTileDecoder> decoderProvider;

  public VectorTileDataFactory(javax.inject.Provider<TileDataSource> sourceProvider,
      javax.inject.Provider<MBVectorTileDecoder> decoderProvider) {
    this.sourceProvider = sourceProvider;
    this.decoderProvider = decoderProvider;
  }

  public static VectorTileDataFactory create(javax.inject.Provider<TileDataSource> sourceProvider,
      javax.inject.Provider<MBVectorTileDecoder> decoderProvider) {
    return new VectorTileDataFactory(sourceProvider, decoderProvider);
  }

  /**
   * Static path for callers that already hold both dependencies and need no providers.
   */
  public static WaterInfoLayer newInstance(TileDataSource source, MBVectorTileDecoder decoder) {
    return new WaterInfoLayer(source, decoder);
  }

  @Override
  public WaterInfoLayer get() {
    return newInstance(sourceProvider.get(), decoderProvider.get());
  }
}
