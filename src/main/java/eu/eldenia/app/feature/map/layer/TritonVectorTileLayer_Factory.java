/*
 * Dependency-injection factory for the tile layer. Each get call draws one tile data source and
 * one decoder from their providers and builds a new layer from them, so every call yields a
 * separate layer.
 */
package eu.eldenia.app.feature.map.layer;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.vectortiles.VectorTileDecoder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TritonVectorTileLayer_Factory implements Factory<TritonVectorTileLayer> {
    private final Provider<TileDataSource> dataSourceProvider;

    private final Provider<VectorTileDecoder> decoderProvider;

    public TritonVectorTileLayer_Factory(Provider<TileDataSource> dataSourceProvider, Provider<VectorTileDecoder> decoderProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.decoderProvider = decoderProvider;
    }

    @Override
    public TritonVectorTileLayer get() {
        // Both providers are queried on each call, the data source first and then the decoder.
        return newInstance(dataSourceProvider.get(), decoderProvider.get());
    }

    public static TritonVectorTileLayer_Factory create(Provider<TileDataSource> dataSourceProvider, Provider<VectorTileDecoder> decoderProvider) {
        return new TritonVectorTileLayer_Factory(dataSourceProvider, decoderProvider);
    }

    /**
     * Lets callers build the layer straight from instances they already hold, without providers.
     */
    public static TritonVectorTileLayer newInstance(TileDataSource dataSource, VectorTileDecoder decoder) {
        return new TritonVectorTileLayer(dataSource, decoder);
    }
}
