/*
 * Dagger factory for OfferPurchaseUseCase, which depends on an InAppProductsRepository and a
 * NetworkAvailabilityTracker. Each get() fetches the repository, then the tracker, and passes them
 * to newInstance to build a new use case. create and the constructor only store the providers and
 * resolve nothing.
 */
package app.factory.subscriptions;

import javax.inject.Provider;
import dagger.internal.Factory;
import maintenance.NetworkAvailabilityTracker;
import repository.InAppProductsRepository;

public final class OfferPurchaseUseCaseFactory implements Factory<OfferPurchaseUseCase> {
    public final Provider<InAppProductsRepository> productsRepositorySource;
    public final Provider<NetworkAvailabilityTracker> networkTrackerSource;

    /**
     * provider is the repository source and provider2 is the tracker source.
     */
    public OfferPurchaseUseCaseFactory(Provider<InAppProductsRepository> provider, Provider<NetworkAvailabilityTracker> provider2) {
        this.productsRepositorySource = provider;
        this.networkTrackerSource = provider2;
    }

    public static OfferPurchaseUseCaseFactory create(Provider<InAppProductsRepository> provider, Provider<NetworkAvailabilityTracker> provider2) {
        return new OfferPurchaseUseCaseFactory(provider, provider2);
    }

    public static OfferPurchaseUseCase newInstance(InAppProductsRepository inAppProductsRepository, NetworkAvailabilityTracker networkAvailabilityTracker) {
        return new OfferPurchaseUseCase(inAppProductsRepository, networkAvailabilityTracker);
    }

    @Override
    public OfferPurchaseUseCase get() {
        return newInstance(this.productsRepositorySource.get(), this.networkTrackerSource.get());
    }
}
