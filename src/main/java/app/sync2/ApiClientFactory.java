/*
 * Dagger factory that creates a CouchbaseUserManagerImpl on each get, from a CouchbaseUserStore
 * and a MakaraApi read from two Providers.
 */
package app.sync2;

import app.store.CouchbaseUserStore;

import eu.eldenia.app.api.makara.MakaraApi;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ApiClientFactory implements Factory {
    public final Provider apiProvider;
    public final Provider clientProvider;

    /**
     * The store Provider comes first and the API Provider second. The fields are declared in the
     * reverse order, but get relies on this assignment.
     */
    public ApiClientFactory(Provider provider, Provider provider2) {
        this.clientProvider = provider;
        this.apiProvider = provider2;
    }

    public static ApiClientFactory create(Provider provider, Provider provider2) {
        return new ApiClientFactory(provider, provider2);
    }

    public static CouchbaseUserManagerImpl newInstance(CouchbaseUserStore couchbaseUserStore, MakaraApi makaraApi) {
        return new CouchbaseUserManagerImpl(couchbaseUserStore, makaraApi);
    }

    @Override
    public CouchbaseUserManagerImpl get() {
        return newInstance((CouchbaseUserStore) this.clientProvider.get(), (MakaraApi) this.apiProvider.get());
    }
}
