package eu.eldenia.app.feature.map;

import com.rallevia.datasources.TileDataSource;

import dagger.a.c_2;

import javax.a.a_2;

/**
 * Every get() builds a new ProjectionProviderImpl from whatever the data source provider returns;
 * no instance is kept.
 */
public final class ProjectionProviderImpl_Factory implements c_2<ProjectionProviderImpl> {
    private final a_2<TileDataSource> dataSourceProvider;

    public ProjectionProviderImpl_Factory(a_2<TileDataSource> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public ProjectionProviderImpl get() {
        return newInstance(dataSourceProvider.get());
    }

    public static ProjectionProviderImpl_Factory create(a_2<TileDataSource> dataSourceProvider) {
        return new ProjectionProviderImpl_Factory(dataSourceProvider);
    }

    /**
     * Builds the provider directly when the caller already holds a data source.
     */
    public static ProjectionProviderImpl newInstance(TileDataSource dataSource) {
        return new ProjectionProviderImpl(dataSource);
    }
}
