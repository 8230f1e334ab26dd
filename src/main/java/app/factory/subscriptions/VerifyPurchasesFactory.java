/*
 * Dagger factory producing PurchasesVerifier from a VerifyPurchasesInteractor and an
 * InAppProductsRepository. On every call, get() fetches the interactor first, then the repository,
 * and constructs a new PurchasesVerifier through newInstance. The constructor and create only keep
 * the providers.
 */
package app.factory.subscriptions;

import eu.eldenia.features.subscriptions.domain.interactor.PurchasesVerifier;
import eu.eldenia.features.subscriptions.domain.interactor.VerifyPurchasesInteractor;
import javax.inject.Provider;
import dagger.internal.Factory;
import repository.InAppProductsRepository;

public final class VerifyPurchasesFactory implements Factory<PurchasesVerifier> {
    public final Provider<VerifyPurchasesInteractor> interactorSource;
    public final Provider<InAppProductsRepository> productsRepositorySource;

    /**
     * provider feeds interactorSource and provider2 feeds productsRepositorySource. The types
     * differ, so swapping them does not compile.
     */
    public VerifyPurchasesFactory(Provider<VerifyPurchasesInteractor> provider, Provider<InAppProductsRepository> provider2) {
        this.interactorSource = provider;
        this.productsRepositorySource = provider2;
    }

    public static VerifyPurchasesFactory create(Provider<VerifyPurchasesInteractor> provider, Provider<InAppProductsRepository> provider2) {
        return new VerifyPurchasesFactory(provider, provider2);
    }

    public static PurchasesVerifier newInstance(VerifyPurchasesInteractor verifyPurchasesInteractor, InAppProductsRepository inAppProductsRepository) {
        return new PurchasesVerifier(verifyPurchasesInteractor, inAppProductsRepository);
    }

    @Override
    public PurchasesVerifier get() {
        return newInstance(this.interactorSource.get(), this.productsRepositorySource.get());
    }
}
