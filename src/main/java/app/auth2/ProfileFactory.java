/*
 * Supplies an AuthenticationHandler2 wrapping the AuthenticationRepository from
 * authenticationRepositoryProvider, which is resolved only when get() runs. Each call builds a new
 * handler through provideProfile(), which also accepts a ready repository.
 */
package app.auth2;

import app.agreement2.AuthenticationRepository;

public final class ProfileFactory implements dagger.internal.Factory {
    public final javax.inject.Provider authenticationRepositoryProvider;

    public ProfileFactory(javax.inject.Provider authenticationRepositoryProvider) {
        this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    }

    public static ProfileFactory create(javax.inject.Provider authenticationRepositoryProvider) {
        return new ProfileFactory(authenticationRepositoryProvider);
    }

    public static AuthenticationHandler2 provideProfile(AuthenticationRepository client) {
        return new AuthenticationHandler2(client);
    }

    @Override
    public AuthenticationHandler2 get() {
        // Throws ClassCastException if the provider yields another type.
        return provideProfile((AuthenticationRepository)authenticationRepositoryProvider.get());
    }
}
