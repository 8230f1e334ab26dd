/*
 * Dagger factory for ErrorResponseInterceptor, which needs no dependencies. SingletonHolder keeps
 * one shared factory, yet get and create construct a new interceptor on every call.
 */
package app.network;

import dagger.internal.Factory;

public final class DefaultInstanceFactory implements Factory {

    public static abstract class SingletonHolder {
        public static final DefaultInstanceFactory INSTANCE = new DefaultInstanceFactory();

        public static DefaultInstanceFactory getInstance() {
            return INSTANCE;
        }
    }

    public static DefaultInstanceFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static ErrorResponseInterceptor create() {
        return new ErrorResponseInterceptor();
    }

    @Override
    public ErrorResponseInterceptor get() {
        return create();
    }
}
