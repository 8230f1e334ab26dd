/*
 * A Dagger factory that builds a CartoVectorTileLayer from an injected TileDataSource provider,
 * either through get() or through the static newInstance().
 */
package eu.eldenia.app.feature.map.layer;

import com.rallevia.datasources.TileDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartoVectorTileLayer_Factory implements Factory<CartoVectorTileLayer> {
    private final Provider<TileDataSource> dataSourceProvider;

    public CartoVectorTileLayer_Factory(Provider<TileDataSource> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public CartoVectorTileLayer get() {
        // The provider is asked on every call, so each get() returns a new layer, and the
        // provider's scope decides whether those layers share a source.
        return newInstance(this.dataSourceProvider.get());
    }

    public static CartoVectorTileLayer_Factory create(Provider<TileDataSource> dataSourceProvider) {
        return new CartoVectorTileLayer_Factory(dataSourceProvider);
    }

    /**
     * This skips the providers, so the caller passes an already resolved source.
     */
    public static CartoVectorTileLayer newInstance(TileDataSource tileDataSource) {
        return new CartoVectorTileLayer(tileDataSource);
    }
}
