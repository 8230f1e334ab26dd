/*
 * Supplies a PendingAgreementsUseCase built around the AgreementApi that dependencyProvider
 * yields, and makes a fresh one on every get(). provideCache() builds one directly from a ready
 * AgreementApi.
 */
package app.auth2;

import app.agreement2.AgreementApi;

public final class CacheFactory implements dagger.internal.Factory {
    public final javax.inject.Provider dependencyProvider;

    public CacheFactory(javax.inject.Provider dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static CacheFactory create(javax.inject.Provider dependencyProvider) {
        return new CacheFactory(dependencyProvider);
    }

    public static PendingAgreementsUseCase provideCache(AgreementApi instance) {
        return new PendingAgreementsUseCase(instance);
    }

    @Override
    public PendingAgreementsUseCase get() {
        // Throws ClassCastException if the provider yields something other than an AgreementApi.
        return provideCache((AgreementApi)dependencyProvider.get());
    }
}
