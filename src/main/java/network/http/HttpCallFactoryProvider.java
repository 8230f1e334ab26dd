/*
 * Supplies an api.HttpCallFactory. Each get() reads an ApplicationInfo2 and an OkHttpClient from
 * its two providers and hands both to ClientFactory.Companion.createCallFactory.
 */
package network.http;

import app.network2.ApplicationInfo2;
import okhttp3.OkHttpClient;

public final class HttpCallFactoryProvider implements dagger.internal.Factory {
    public final javax.inject.Provider serverUrlProvider;
    public final javax.inject.Provider clientProvider;

    public HttpCallFactoryProvider(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.serverUrlProvider = provider;
        this.clientProvider = provider2;
    }

    public static HttpCallFactoryProvider create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new HttpCallFactoryProvider(provider, provider2);
    }

    public static api.HttpCallFactory newInstance(ApplicationInfo2 applicationInfo2, OkHttpClient okHttpClient) {
        // The result goes through app.device.Preconditions.checkNotNull before the cast, and the
        // cast fails at run time if createCallFactory returns another type.
        return (api.HttpCallFactory) app.device.Preconditions.checkNotNull(ClientFactory.Companion.createCallFactory(applicationInfo2, okHttpClient));
    }

    @Override
    public api.HttpCallFactory get() {
        // The casts require the first provider to yield an ApplicationInfo2 and the second an
        // OkHttpClient, whatever the field names suggest.
        return newInstance((ApplicationInfo2) this.serverUrlProvider.get(), (OkHttpClient) this.clientProvider.get());
    }
}
