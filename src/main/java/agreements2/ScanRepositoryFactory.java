/*
 * Dagger factory that turns an AgreementService into an AgreementStatus through AuthModule's
 * provideRepository; every get reads the provider and calls the module method again, caching
 * nothing.
 */
package agreements2;

import app.agreement2.AgreementService;

import app.agreement2.AgreementStatus;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class ScanRepositoryFactory implements Factory {
    /**
     * Holds only the provider; a value of any type other than AgreementService fails the cast in
     * get, before the module method runs.
     */
    public final Provider agreementServiceProvider;

    public ScanRepositoryFactory(Provider provider) {
        this.agreementServiceProvider = provider;
    }

    public static ScanRepositoryFactory create(Provider provider) {
        return new ScanRepositoryFactory(provider);
    }

    public static AgreementStatus newInstance(AgreementService agreementService) {
        // Built through AuthModule.provideRepository. The result passes through
        // Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(AuthModule.Companion.provideRepository(agreementService));
    }

    @Override
    public AgreementStatus get() {
        // agreementServiceProvider must yield an AgreementService.
        return newInstance((AgreementService) this.agreementServiceProvider.get());
    }
}
