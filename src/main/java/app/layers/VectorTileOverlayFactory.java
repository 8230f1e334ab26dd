/*
 * Dagger factory that creates a GlobalBathymetryLayer from a tile data source and a vector tile
 * decoder. Each get call reads one value from each provider and passes them to newInstance, which
 * constructs a new layer on every call.
 */
package app.layers;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.vectortiles.MBVectorTileDecoder;

public final class VectorTileOverlayFactory implements dagger.internal.Factory<GlobalBathymetryLayer> {
  public final javax.inject.Provider<TileDataSource> sourceProvider;

  public final javax.inject.Provider<MBVectorTileDecoder> decoderProvider;

  public VectorTileOverlayFactory(javax.inject.Provider<TileDataSource> sourceProvider,
      javax.inject.Provider<MBVectorTileDecoder> decoderProvider) {
    this.sourceProvider = sourceProvider;
    this.decoderProvider = decoderProvider;
  }

  public static VectorTileOverlayFactory create(javax.inject.Provider<TileDataSource> sourceProvider,
      javax.inject.Provider<MBVectorTileDecoder> decoderProvider) {
    return new VectorTileOverlayFactory(sourceProvider, decoderProvider);
  }

  /**
   * Static path for callers that already hold both dependencies, without going through providers.
   */
  public static GlobalBathymetryLayer newInstance(TileDataSource source, MBVectorTileDecoder decoder) {
    return new GlobalBathymetryLayer(source, decoder);
  }

  @Override
  public GlobalBathymetryLayer get() {
    return newInstance(sourceProvider.get(), decoderProvider.get());
  }
}
