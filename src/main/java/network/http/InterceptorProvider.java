/*
 * Supplies an Interceptor from InterceptorFactory.Companion.createInterceptor and needs no inputs.
 */
package network.http;

import okhttp3.Interceptor;

public final class InterceptorProvider implements dagger.internal.Factory {
    public static InterceptorProvider create() {
        return SingletonHolder.getInstance();
    }

    public static Interceptor provideInterceptor() {
        return (Interceptor) app.device.Preconditions.checkNotNull(InterceptorFactory.Companion.createInterceptor());
    }

    @Override
    public Interceptor get() {
        return provideInterceptor();
    }

    /**
     * The JVM initializes SingletonHolder on its first use, so INSTANCE is built on the first
     * create() and every later create() returns that same factory. get() still calls
     * createInterceptor each time.
     */
    public abstract static class SingletonHolder {
        public static final InterceptorProvider INSTANCE = new InterceptorProvider();

        public static InterceptorProvider getInstance() {
            return INSTANCE;
        }
    }
}
