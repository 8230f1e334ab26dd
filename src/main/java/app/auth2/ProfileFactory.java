package app.auth2;

import app.agreement2.AuthenticationRepository;

/**
 * Each get() wraps the provider's AuthenticationRepository in a new AuthenticationHandler2; this
 * factory never reuses an instance.
 */
public final class ProfileFactory implements w7.d_2 {
    public final qp.a_2 dependencyProvider;

    public ProfileFactory(qp.a_2 dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static ProfileFactory create(qp.a_2 dependencyProvider) {
        return new ProfileFactory(dependencyProvider);
    }

    public static AuthenticationHandler2 provideProfile(AuthenticationRepository client) {
        return new AuthenticationHandler2(client);
    }

    @Override
    public AuthenticationHandler2 get() {
        return provideProfile((AuthenticationRepository)dependencyProvider.get());
    }
}
