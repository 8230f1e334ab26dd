/*
 * Builds AGPSRemoteDataSourceImpl objects around the AGPSApi that the provider supplies at each
 * get call.
 */
package eu.eldenia.app.feature.agps.data.datasource;

import dagger.internal.Factory;

import eu.eldenia.app.feature.agps.data.api.AGPSApi;

import javax.inject.Provider;

public final class AGPSRemoteDataSourceImpl_Factory implements Factory {
    private final Provider apiProvider;

    @Override // javax.inject.Provider
    public AGPSRemoteDataSourceImpl get() {
        // The provider is asked again on every call, so any scoping of the AGPSApi depends on that
        // provider.
        return newInstance((AGPSApi) this.apiProvider.get());
    }

    public AGPSRemoteDataSourceImpl_Factory(Provider apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static AGPSRemoteDataSourceImpl_Factory create(Provider apiProvider) {
        return new AGPSRemoteDataSourceImpl_Factory(apiProvider);
    }

    /**
     * Builds a data source from an AGPSApi the caller already has, without going through a
     * provider.
     */
    public static AGPSRemoteDataSourceImpl newInstance(AGPSApi api) {
        return new AGPSRemoteDataSourceImpl(api);
    }
}
