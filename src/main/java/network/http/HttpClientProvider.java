/*
 * Supplies an OkHttpClient built by ClientFactory.Companion.createClient from the Set its only
 * provider returns. Each get() calls both again.
 */
package network.http;

import java.util.Set;

import okhttp3.OkHttpClient;

public final class HttpClientProvider implements dagger.internal.Factory {
    public final javax.inject.Provider interceptorSetProvider;

    public HttpClientProvider(javax.inject.Provider provider) {
        this.interceptorSetProvider = provider;
    }

    public static HttpClientProvider create(javax.inject.Provider provider) {
        return new HttpClientProvider(provider);
    }

    public static OkHttpClient newInstance(Set set) {
        return (OkHttpClient) app.device.Preconditions.checkNotNull(ClientFactory.Companion.createClient(set));
    }

    @Override
    public OkHttpClient get() {
        // The Set is raw, so the type of its elements is not checked here.
        return newInstance((Set) this.interceptorSetProvider.get());
    }
}
