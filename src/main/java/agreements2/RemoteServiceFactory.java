/*
 * Dagger factory that obtains an AuthProvider from AuthModule's createUserSession, feeding it the
 * AuthStore that authStoreProvider yields on each get; nothing is cached between calls.
 */
package agreements2;

import app.auth5.AuthStore;

import network.client.AuthProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class RemoteServiceFactory implements Factory {
    /**
     * Queried only when get runs, never when the factory is constructed or created.
     */
    public final Provider authStoreProvider;

    public RemoteServiceFactory(Provider provider) {
        this.authStoreProvider = provider;
    }

    public static RemoteServiceFactory create(Provider provider) {
        return new RemoteServiceFactory(provider);
    }

    public static AuthProvider newInstance(AuthStore authStore) {
        // Built through AuthModule, not AgreementsModule. The result passes through
        // Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(AuthModule.Companion.createUserSession(authStore));
    }

    @Override
    public AuthProvider get() {
        // authStoreProvider must yield an AuthStore.
        return newInstance((AuthStore) this.authStoreProvider.get());
    }
}
