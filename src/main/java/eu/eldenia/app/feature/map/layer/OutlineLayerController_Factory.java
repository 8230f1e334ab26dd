/*
 * A Dagger factory that builds an OutlineLayerController from a tile source provider and a vector
 * tile decoder provider. get() pulls one value from each provider, in that order, and hands them
 * to newInstance(), which calls the constructor, while create() just wraps the two providers.
 */
package eu.eldenia.app.feature.map.layer;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.vectortiles.MBVectorTileDecoder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutlineLayerController_Factory implements Factory<OutlineLayerController> {
    private final Provider<TileDataSource> dataSourceProvider;
    private final Provider<MBVectorTileDecoder> decoderProvider;

    public OutlineLayerController_Factory(Provider<TileDataSource> dataSourceProvider, Provider<MBVectorTileDecoder> decoderProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.decoderProvider = decoderProvider;
    }

    @Override
    public OutlineLayerController get() {
        // Every call draws new values from the providers, and whether they are shared depends on
        // the providers' scope.
        return newInstance(this.dataSourceProvider.get(), this.decoderProvider.get());
    }

    public static OutlineLayerController_Factory create(Provider<TileDataSource> dataSourceProvider, Provider<MBVectorTileDecoder> decoderProvider) {
        return new OutlineLayerController_Factory(dataSourceProvider, decoderProvider);
    }

    /**
     * This static entry point skips the providers and takes a source and decoder that are already
     * resolved.
     */
    public static OutlineLayerController newInstance(TileDataSource tileDataSource, MBVectorTileDecoder mBVectorTileDecoder) {
        return new OutlineLayerController(tileDataSource, mBVectorTileDecoder);
    }
}
