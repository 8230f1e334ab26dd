/*
 * Dagger factory that builds a VoyagerBasemapLayer from one tile data source. Each get call
 * fetches a source from the provider and constructs a new layer.
 */
package app.layers;

import com.rallevia.datasources.TileDataSource;

public final class RasterTileDataFactory implements dagger.internal.Factory<VoyagerBasemapLayer> {
  public final javax.inject.Provider<TileDataSource> sourceProvider;

  public RasterTileDataFactory(javax.inject.Provider<TileDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static RasterTileDataFactory create(javax.inject.Provider<TileDataSource> sourceProvider) {
    return new RasterTileDataFactory(sourceProvider);
  }

  /**
   * Builds directly from a source the caller already holds.
   */
  public static VoyagerBasemapLayer newInstance(TileDataSource source) {
    return new VoyagerBasemapLayer(source);
  }

  @Override
  public VoyagerBasemapLayer get() {
    return newInstance(sourceProvider.get());
  }
}
