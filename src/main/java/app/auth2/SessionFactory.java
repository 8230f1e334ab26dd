package app.auth2;

import app.agreement2.AuthenticationRepository;

/**
 * Each get() builds a new AuthenticationStatusUseCase over the provider's
 * AuthenticationRepository; this factory never reuses an instance.
 */
public final class SessionFactory implements w7.d_2 {
    public final qp.a_2 dependencyProvider;

    public SessionFactory(qp.a_2 dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static SessionFactory create(qp.a_2 dependencyProvider) {
        return new SessionFactory(dependencyProvider);
    }

    public static AuthenticationStatusUseCase provideSession(AuthenticationRepository instance) {
        return new AuthenticationStatusUseCase(instance);
    }

    @Override
    public AuthenticationStatusUseCase get() {
        return provideSession((AuthenticationRepository)dependencyProvider.get());
    }
}
