/*
 * Each get() reads two Interceptors from its providers and passes them to
 * InterceptorFactory.Companion.createInterceptors, returning the Set that comes back after
 * app.device.Preconditions.checkNotNull.
 */
package network.http;

import java.util.Set;

import okhttp3.Interceptor;

public final class InterceptorSetProvider implements dagger.internal.Factory {
    public final javax.inject.Provider firstInterceptorProvider;
    public final javax.inject.Provider secondInterceptorProvider;

    public InterceptorSetProvider(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.firstInterceptorProvider = provider;
        this.secondInterceptorProvider = provider2;
    }

    public static InterceptorSetProvider create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new InterceptorSetProvider(provider, provider2);
    }

    public static Set newInstance(Interceptor interceptor, Interceptor interceptor2) {
        return (Set) app.device.Preconditions.checkNotNull(InterceptorFactory.Companion.createInterceptors(interceptor, interceptor2));
    }

    @Override
    public Set get() {
        // firstInterceptorProvider's value is always the first argument and
        // secondInterceptorProvider's the second, so swapping the constructor arguments swaps them
        // in the createInterceptors call.
        return newInstance((Interceptor) this.firstInterceptorProvider.get(), (Interceptor) this.secondInterceptorProvider.get());
    }
}
