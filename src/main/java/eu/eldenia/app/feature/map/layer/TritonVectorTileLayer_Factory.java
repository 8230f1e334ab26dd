package eu.eldenia.app.feature.map.layer;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.vectortiles.VectorTileDecoder;

import dagger.a.c_2;

import javax.a.a_2;

/**
 * Every get() builds a new layer from fresh values of both providers; this factory neither shares
 * nor caches a layer.
 */
public final class TritonVectorTileLayer_Factory implements c_2<TritonVectorTileLayer> {
    private final a_2<TileDataSource> dataSourceProvider;

    private final a_2<VectorTileDecoder> decoderProvider;

    public TritonVectorTileLayer_Factory(a_2<TileDataSource> dataSourceProvider, a_2<VectorTileDecoder> decoderProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.decoderProvider = decoderProvider;
    }

    @Override
    public TritonVectorTileLayer get() {
        // The data source is fetched before the decoder, matching the constructor's argument
        // order.
        return newInstance(dataSourceProvider.get(), decoderProvider.get());
    }

    public static TritonVectorTileLayer_Factory create(a_2<TileDataSource> dataSourceProvider, a_2<VectorTileDecoder> decoderProvider) {
        return new TritonVectorTileLayer_Factory(dataSourceProvider, decoderProvider);
    }

    /**
     * Builds the layer without going through providers when the caller already holds a data source
     * and decoder.
     */
    public static TritonVectorTileLayer newInstance(TileDataSource dataSource, VectorTileDecoder decoder) {
        return new TritonVectorTileLayer(dataSource, decoder);
    }
}
