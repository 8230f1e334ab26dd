package agreements2;

import app.auth5.AuthStore;

import network.client.AuthProvider;

import qp.a_2;

import w7.d_2;

import w7.g_2;

public final class RemoteServiceFactory implements d_2 {
    public final a_2 configProvider;

    public RemoteServiceFactory(a_2 provider) {
        this.configProvider = provider;
    }

    public static RemoteServiceFactory create(a_2 provider) {
        return new RemoteServiceFactory(provider);
    }

    public static AuthProvider newInstance(AuthStore authStore) {
        // Built through AuthModule, not AgreementsModule. The result passes through g_2.d before
        // the cast.
        return (AuthProvider) g_2.d(AuthModule.Companion.createUserSession(authStore));
    }

    @Override
    public AuthProvider get() {
        // configProvider must yield an AuthStore.
        return newInstance((AuthStore) this.configProvider.get());
    }
}
