/*
 * Dagger factory that wraps the TileDataSource from its provider in a new TileDataSourceProjection
 * on every get() call. The constructor and of only store the provider, and create can be called
 * directly with a data source already in hand.
 */
package map.elements;

import com.rallevia.datasources.TileDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TileLayerProvider implements Factory {
    public final Provider dataSourceProvider;

    public TileLayerProvider(Provider dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static TileLayerProvider of(Provider dataSourceProvider) {
        return new TileLayerProvider(dataSourceProvider);
    }

    public static TileDataSourceProjection create(TileDataSource dataSource) {
        return new TileDataSourceProjection(dataSource);
    }

    @Override
    public TileDataSourceProjection get() {
        // The provider must supply a TileDataSource, or this cast throws ClassCastException.
        return create((TileDataSource) dataSourceProvider.get());
    }
}
