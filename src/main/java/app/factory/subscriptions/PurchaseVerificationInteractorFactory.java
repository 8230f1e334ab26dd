/*
 * Dagger factory for the subscriptions PurchaseVerificationInteractor, built from an
 * InAppProductsRepository and a NetworkAvailabilityTracker. Each get() resolves the repository,
 * then the tracker, and constructs a new interactor through newInstance. The same two
 * dependencies, in the same order, also build OfferPurchaseUseCase.
 */
package app.factory.subscriptions;

import eu.eldenia.features.subscriptions.domain.interactor.PurchaseVerificationInteractor;
import javax.inject.Provider;
import dagger.internal.Factory;
import maintenance.NetworkAvailabilityTracker;
import repository.InAppProductsRepository;

public final class PurchaseVerificationInteractorFactory implements Factory<PurchaseVerificationInteractor> {
    public final Provider<InAppProductsRepository> productsRepositorySource;
    public final Provider<NetworkAvailabilityTracker> networkTrackerSource;

    /**
     * provider becomes productsRepositorySource and provider2 becomes networkTrackerSource;
     * nothing is resolved until get().
     */
    public PurchaseVerificationInteractorFactory(Provider<InAppProductsRepository> provider, Provider<NetworkAvailabilityTracker> provider2) {
        this.productsRepositorySource = provider;
        this.networkTrackerSource = provider2;
    }

    public static PurchaseVerificationInteractorFactory create(Provider<InAppProductsRepository> provider, Provider<NetworkAvailabilityTracker> provider2) {
        return new PurchaseVerificationInteractorFactory(provider, provider2);
    }

    public static PurchaseVerificationInteractor newInstance(InAppProductsRepository inAppProductsRepository, NetworkAvailabilityTracker networkAvailabilityTracker) {
        return new PurchaseVerificationInteractor(inAppProductsRepository, networkAvailabilityTracker);
    }

    @Override
    public PurchaseVerificationInteractor get() {
        // Not cached: two calls yield two interactors.
        return newInstance(this.productsRepositorySource.get(), this.networkTrackerSource.get());
    }
}
