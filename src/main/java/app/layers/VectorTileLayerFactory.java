/*
 * Dagger factory that creates a FishingSpotsLayer from a tile data source and a vector tile
 * decoder. Each get call fetches both from their providers and passes them to newInstance, which
 * builds a new layer every time.
 */
package app.layers;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.vectortiles.MBVectorTileDecoder;

public final class VectorTileLayerFactory implements dagger.internal.Factory<FishingSpotsLayer> {
  public final javax.inject.Provider<TileDataSource> sourceProvider;

  public final javax.inject.Provider<MBVectorTileDecoder> decoderProvider;

  public VectorTileLayerFactory(javax.inject.Provider<TileDataSource> sourceProvider,
      javax.inject.Provider<MBVectorTileDecoder> decoderProvider) {
    this.sourceProvider = sourceProvider;
    this.decoderProvider = decoderProvider;
  }

  public static VectorTileLayerFactory create(javax.inject.Provider<TileDataSource> sourceProvider,
      javax.inject.Provider<MBVectorTileDecoder> decoderProvider) {
    return new VectorTileLayerFactory(sourceProvider, decoderProvider);
  }

  /**
   * Static path for callers that already hold both the source and the decoder.
   */
  public static FishingSpotsLayer newInstance(TileDataSource source, MBVectorTileDecoder decoder) {
    return new FishingSpotsLayer(source, decoder);
  }

  @Override
  public FishingSpotsLayer get() {
    return newInstance(sourceProvider.get(), decoderProvider.get());
  }
}
