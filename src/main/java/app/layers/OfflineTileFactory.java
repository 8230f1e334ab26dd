/*
 * Dagger factory that creates an OutlineLayer from a tile data source and a vector tile decoder.
 * Each get call fetches both from their providers and passes them to newInstance, which builds a
 * new layer every time.
 */
package app.layers;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.vectortiles.MBVectorTileDecoder;

public final class OfflineTileFactory implements dagger.internal.Factory<OutlineLayer> {
  public final javax.inject.Provider<TileDataSource> sourceProvider;

  public final javax.inject.Provider<MBVectorTileDecoder> decoderProvider;

  public OfflineTileFactory(javax.inject.Provider<TileDataSource> sourceProvider,
      javax.inject.Provider<MBVectorTileDecoder> decoderProvider) {
    this.sourceProvider = sourceProvider;
    this.decoderProvider = decoderProvider;
  }

  public static OfflineTileFactory create(javax.inject.Provider<TileDataSource> sourceProvider,
      javax.inject.Provider<MBVectorTileDecoder> decoderProvider) {
    return new OfflineTileFactory(sourceProvider, decoderProvider);
  }

  /**
   * Static path for callers that already hold both dependencies and need no providers.
   */
  public static OutlineLayer newInstance(TileDataSource source, MBVectorTileDecoder decoder) {
    return new OutlineLayer(source, decoder);
  }

  @Override
  public OutlineLayer get() {
    return newInstance(sourceProvider.get(), decoderProvider.get());
  }
}
