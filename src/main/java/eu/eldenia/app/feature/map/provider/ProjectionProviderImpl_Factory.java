/*
 * Dagger factory that makes a ProjectionProviderImpl from a provider of TileDataSource. get() asks
 * the provider for a data source on each call and passes it to newInstance, which only calls the
 * constructor. create() wraps the provider in a new factory.
 */
package eu.eldenia.app.feature.map.provider;

import com.rallevia.datasources.TileDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectionProviderImpl_Factory implements Factory<ProjectionProviderImpl> {
   private final Provider<TileDataSource> dataSourceProvider;

   @Override
   public ProjectionProviderImpl get() {
      return newInstance(this.dataSourceProvider.get());
   }

   public ProjectionProviderImpl_Factory(Provider<TileDataSource> dataSourceProvider) {
      this.dataSourceProvider = dataSourceProvider;
   }

   public static ProjectionProviderImpl_Factory create(Provider<TileDataSource> dataSourceProvider) {
      return new ProjectionProviderImpl_Factory(dataSourceProvider);
   }

   public static ProjectionProviderImpl newInstance(TileDataSource dataSource) {
      return new ProjectionProviderImpl(dataSource);
   }
}
