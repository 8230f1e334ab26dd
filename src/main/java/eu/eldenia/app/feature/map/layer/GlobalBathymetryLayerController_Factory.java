/*
 * A Dagger factory that builds a GlobalBathymetryLayerController from two providers, one for a
 * tile source and one for a vector tile decoder. get() pulls one value from each provider, the
 * data source first, and passes both to the constructor. create() wraps the providers, and
 * newInstance() takes already resolved values.
 */
package eu.eldenia.app.feature.map.layer;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.vectortiles.MBVectorTileDecoder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlobalBathymetryLayerController_Factory implements Factory<GlobalBathymetryLayerController> {
    private final Provider<TileDataSource> dataSourceProvider;
    private final Provider<MBVectorTileDecoder> decoderProvider;

    public GlobalBathymetryLayerController_Factory(Provider<TileDataSource> dataSourceProvider, Provider<MBVectorTileDecoder> decoderProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.decoderProvider = decoderProvider;
    }

    @Override
    public GlobalBathymetryLayerController get() {
        // Each call draws fresh values from both providers, so the providers' scoping decides
        // whether controllers share a source or a decoder.
        return newInstance(this.dataSourceProvider.get(), this.decoderProvider.get());
    }

    public static GlobalBathymetryLayerController_Factory create(Provider<TileDataSource> dataSourceProvider, Provider<MBVectorTileDecoder> decoderProvider) {
        return new GlobalBathymetryLayerController_Factory(dataSourceProvider, decoderProvider);
    }

    /**
     * The arguments follow the constructor's order: tile source first, then decoder.
     */
    public static GlobalBathymetryLayerController newInstance(TileDataSource tileDataSource, MBVectorTileDecoder mBVectorTileDecoder) {
        return new GlobalBathymetryLayerController(tileDataSource, mBVectorTileDecoder);
    }
}
