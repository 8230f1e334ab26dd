/*
 * Dagger factory that builds a new PeriodicTicker on each get, from the CoroutineDispatcher its
 * Provider supplies; createHandle accepts a dispatcher directly.
 */
package app.session;

import kotlinx.coroutines.CoroutineDispatcher;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class SessionHandleFactory implements Factory {
    public final Provider provider;

    public SessionHandleFactory(Provider provider) {
        this.provider = provider;
    }

    public static SessionHandleFactory create(Provider provider) {
        return new SessionHandleFactory(provider);
    }

    public static PeriodicTicker createHandle(CoroutineDispatcher coroutineDispatcher) {
        return new PeriodicTicker(coroutineDispatcher);
    }

    @Override
    public PeriodicTicker get() {
        // A Provider that yields anything but a CoroutineDispatcher fails here with
        // ClassCastException.
        return createHandle((CoroutineDispatcher) provider.get());
    }
}
