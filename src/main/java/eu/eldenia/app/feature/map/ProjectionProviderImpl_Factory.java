/*
 * Dependency-injection factory for the projection provider. Each get call draws a tile data source
 * from its provider and builds a new projection provider around it, so this factory caches
 * nothing.
 */
package eu.eldenia.app.feature.map;

import com.rallevia.datasources.TileDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectionProviderImpl_Factory implements Factory<ProjectionProviderImpl> {
    private final Provider<TileDataSource> dataSourceProvider;

    public ProjectionProviderImpl_Factory(Provider<TileDataSource> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public ProjectionProviderImpl get() {
        return newInstance(dataSourceProvider.get());
    }

    public static ProjectionProviderImpl_Factory create(Provider<TileDataSource> dataSourceProvider) {
        return new ProjectionProviderImpl_Factory(dataSourceProvider);
    }

    /**
     * Builds an instance directly when a data source is already at hand, without going through a
     * provider.
     */
    public static ProjectionProviderImpl newInstance(TileDataSource dataSource) {
        return new ProjectionProviderImpl(dataSource);
    }
}
