package app.auth2;

import app.agreement2.AgreementApi;

/**
 * Each get() builds a new PendingAgreementsUseCase over the AgreementApi from dependencyProvider;
 * nothing is cached.
 */
public final class CacheFactory implements w7.d_2 {
    public final qp.a_2 dependencyProvider;

    public CacheFactory(qp.a_2 dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static CacheFactory create(qp.a_2 dependencyProvider) {
        return new CacheFactory(dependencyProvider);
    }

    public static PendingAgreementsUseCase provideCache(AgreementApi instance) {
        return new PendingAgreementsUseCase(instance);
    }

    @Override
    public PendingAgreementsUseCase get() {
        return provideCache((AgreementApi)dependencyProvider.get());
    }
}
