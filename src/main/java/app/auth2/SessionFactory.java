/*
 * Supplies an AuthenticationStatusUseCase around the AuthenticationRepository from
 * dependencyProvider, which is resolved only inside get(). Every get() creates a new use case
 * through provideSession(), which also takes a ready repository.
 */
package app.auth2;

import app.agreement2.AuthenticationRepository;

public final class SessionFactory implements dagger.internal.Factory {
    public final javax.inject.Provider dependencyProvider;

    public SessionFactory(javax.inject.Provider dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static SessionFactory create(javax.inject.Provider dependencyProvider) {
        return new SessionFactory(dependencyProvider);
    }

    public static AuthenticationStatusUseCase provideSession(AuthenticationRepository instance) {
        return new AuthenticationStatusUseCase(instance);
    }

    @Override
    public AuthenticationStatusUseCase get() {
        // Any other result type throws ClassCastException.
        return provideSession((AuthenticationRepository)dependencyProvider.get());
    }
}
