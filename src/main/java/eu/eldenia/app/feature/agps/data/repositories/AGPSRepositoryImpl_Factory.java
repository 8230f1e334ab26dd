/*
 * Builds AGPSRepositoryImpl objects for Dagger from three Providers: the remote EPO data source,
 * the local EPO data source and a ConnectionUtils. Each get call reads every Provider at that
 * moment, in that order, and passes the results to newInstance. So every call yields a new
 * repository, with new dependencies whenever the Providers hand out new ones.
 */
package eu.eldenia.app.feature.agps.data.repositories;

import dagger.internal.Factory;

import eu.eldenia.app.feature.agps.data.datasources.AGPSLocalDataSource;
import eu.eldenia.app.feature.agps.data.datasources.AGPSRemoteDataSource;
import eu.eldenia.app.modules.core.network.utils.ConnectionUtils;

import javax.inject.Provider;

public final class AGPSRepositoryImpl_Factory implements Factory<AGPSRepositoryImpl> {
  private final Provider<AGPSRemoteDataSource> agpsRemoteDataSourceProvider;

  private final Provider<AGPSLocalDataSource> agpsLocalDataSourceProvider;

  private final Provider<ConnectionUtils> connectionUtilsProvider;

  /**
   * Only stores the Providers; nothing is resolved until get runs.
   */
  public AGPSRepositoryImpl_Factory(Provider<AGPSRemoteDataSource> agpsRemoteDataSourceProvider,
      Provider<AGPSLocalDataSource> agpsLocalDataSourceProvider,
      Provider<ConnectionUtils> connectionUtilsProvider) {
    this.agpsRemoteDataSourceProvider = agpsRemoteDataSourceProvider;
    this.agpsLocalDataSourceProvider = agpsLocalDataSourceProvider;
    this.connectionUtilsProvider = connectionUtilsProvider;
  }

  @Override
  public AGPSRepositoryImpl get() {
    // Argument order must match the AGPSRepositoryImpl constructor: remote source, then local
    // source, then the connection helper.
    return newInstance(agpsRemoteDataSourceProvider.get(), agpsLocalDataSourceProvider.get(), connectionUtilsProvider.get());
  }

  public static AGPSRepositoryImpl_Factory create(
      Provider<AGPSRemoteDataSource> agpsRemoteDataSourceProvider,
      Provider<AGPSLocalDataSource> agpsLocalDataSourceProvider,
      Provider<ConnectionUtils> connectionUtilsProvider) {
    // Static counterpart to the constructor, with the same argument order.
    return new AGPSRepositoryImpl_Factory(agpsRemoteDataSourceProvider, agpsLocalDataSourceProvider, connectionUtilsProvider);
  }

  public static AGPSRepositoryImpl newInstance(AGPSRemoteDataSource agpsRemoteDataSource,
      AGPSLocalDataSource agpsLocalDataSource, ConnectionUtils connectionUtils) {
    // Builds the repository from objects that are already resolved, bypassing the Providers.
    return new AGPSRepositoryImpl(agpsRemoteDataSource, agpsLocalDataSource, connectionUtils);
  }
}
