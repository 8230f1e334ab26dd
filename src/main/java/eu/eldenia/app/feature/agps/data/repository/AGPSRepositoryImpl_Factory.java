/*
 * Builds an AGPSRepositoryImpl from three providers: a remote data source, a local data source and
 * a NetworkState. get pulls one value from each provider and passes them to newInstance in that
 * order.
 */
package eu.eldenia.app.feature.agps.data.repository;

import dagger.internal.Factory;

import eu.eldenia.app.feature.agps.data.datasource.AGPSLocalDataSource;
import eu.eldenia.app.feature.agps.data.datasource.AGPSRemoteDataSource;

import javax.inject.Provider;

import app.device2.NetworkState;

public final class AGPSRepositoryImpl_Factory implements Factory {
    private final Provider agpsLocalDataSourceProvider;
    private final Provider agpsRemoteDataSourceProvider;
    /**
     * Despite its name, this yields a NetworkState. It is the third constructor argument.
     */
    private final Provider connectionUtilsProvider;

    @Override // javax.inject.Provider
    public AGPSRepositoryImpl get() {
        // Arguments are resolved as remote, then local, then network state, to match the parameter
        // order of newInstance. This is not the order in which the fields are declared.
        return newInstance((AGPSRemoteDataSource) this.agpsRemoteDataSourceProvider.get(), (AGPSLocalDataSource) this.agpsLocalDataSourceProvider.get(), (NetworkState) this.connectionUtilsProvider.get());
    }

    /**
     * Parameters run remote, local, network. The providers are raw, so swapping the first two
     * would still compile and would only fail at the casts in get.
     */
    public AGPSRepositoryImpl_Factory(Provider agpsRemoteDataSourceProvider, Provider agpsLocalDataSourceProvider, Provider connectionUtilsProvider) {
        this.agpsRemoteDataSourceProvider = agpsRemoteDataSourceProvider;
        this.agpsLocalDataSourceProvider = agpsLocalDataSourceProvider;
        this.connectionUtilsProvider = connectionUtilsProvider;
    }

    public static AGPSRepositoryImpl_Factory create(Provider agpsRemoteDataSourceProvider, Provider agpsLocalDataSourceProvider, Provider connectionUtilsProvider) {
        return new AGPSRepositoryImpl_Factory(agpsRemoteDataSourceProvider, agpsLocalDataSourceProvider, connectionUtilsProvider);
    }

    public static AGPSRepositoryImpl newInstance(AGPSRemoteDataSource remoteDataSource, AGPSLocalDataSource localDataSource, NetworkState connectionUtils) {
        return new AGPSRepositoryImpl(remoteDataSource, localDataSource, connectionUtils);
    }
}
