/*
 * Dagger factory for BenefitsLoader. It stores a BenefitsRepository provider and an
 * AgreementStatus provider. Each get() fetches one of each, repository first, then builds a new
 * loader through newInstance. No instance is cached here; sharing depends on how the providers are
 * bound.
 */
package app.factory.subscriptions;

import app.agreement2.AgreementStatus;
import javax.inject.Provider;
import dagger.internal.Factory;
import products.BenefitsRepository;

public final class BenefitsLoaderFactory implements Factory<BenefitsLoader> {
    public final Provider<BenefitsRepository> benefitsRepositorySource;
    public final Provider<AgreementStatus> agreementStatusSource;

    /**
     * provider feeds benefitsRepositorySource and provider2 feeds agreementStatusSource.
     */
    public BenefitsLoaderFactory(Provider<BenefitsRepository> provider, Provider<AgreementStatus> provider2) {
        this.benefitsRepositorySource = provider;
        this.agreementStatusSource = provider2;
    }

    public static BenefitsLoaderFactory create(Provider<BenefitsRepository> provider, Provider<AgreementStatus> provider2) {
        return new BenefitsLoaderFactory(provider, provider2);
    }

    public static BenefitsLoader newInstance(BenefitsRepository benefitsRepository, AgreementStatus agreementStatus) {
        return new BenefitsLoader(benefitsRepository, agreementStatus);
    }

    @Override
    public BenefitsLoader get() {
        return newInstance(this.benefitsRepositorySource.get(), this.agreementStatusSource.get());
    }
}
