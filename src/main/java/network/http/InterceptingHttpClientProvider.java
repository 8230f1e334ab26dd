/*
 * Like HttpClientProvider, but with an extra lone Interceptor. Each get() reads a Set and an
 * Interceptor from its two providers and passes them, in that order, to
 * ClientFactory.Companion.createInterceptingClient, whose result goes through
 * app.device.Preconditions.checkNotNull.
 */
package network.http;

import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class InterceptingHttpClientProvider implements dagger.internal.Factory {
    public final javax.inject.Provider interceptorSetProvider;
    public final javax.inject.Provider interceptorProvider;

    public InterceptingHttpClientProvider(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.interceptorSetProvider = provider;
        this.interceptorProvider = provider2;
    }

    public static InterceptingHttpClientProvider create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new InterceptingHttpClientProvider(provider, provider2);
    }

    public static OkHttpClient newInstance(Set set, Interceptor interceptor) {
        return (OkHttpClient) app.device.Preconditions.checkNotNull(ClientFactory.Companion.createInterceptingClient(set, interceptor));
    }

    @Override
    public OkHttpClient get() {
        // If a provider yields the wrong type, the cast throws ClassCastException here, before
        // createInterceptingClient runs.
        return newInstance((Set) this.interceptorSetProvider.get(), (Interceptor) this.interceptorProvider.get());
    }
}
