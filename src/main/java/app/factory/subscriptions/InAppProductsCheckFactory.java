/*
 * Dagger factory for InAppProductsCheck. It keeps providers for an InAppProductsRepository, a
 * GetUserProductDetailsUseCase and a NetworkAvailabilityTracker. On each get() it fetches all
 * three in that order and builds a new check through newInstance.
 */
package app.factory.subscriptions;

import javax.inject.Provider;
import dagger.internal.Factory;
import maintenance.NetworkAvailabilityTracker;
import repository.InAppProductsRepository;

public final class InAppProductsCheckFactory implements Factory<InAppProductsCheck> {
    public final Provider<InAppProductsRepository> productsRepositorySource;
    /**
     * Supplies a GetUserProductDetailsUseCase, an interface that extends both SuspendInvocable and
     * IsUserCountrySupported.
     */
    public final Provider<GetUserProductDetailsUseCase> productDetailsSource;
    public final Provider<NetworkAvailabilityTracker> networkTrackerSource;

    public InAppProductsCheckFactory(Provider<InAppProductsRepository> provider, Provider<GetUserProductDetailsUseCase> provider2, Provider<NetworkAvailabilityTracker> provider3) {
        this.productsRepositorySource = provider;
        this.productDetailsSource = provider2;
        this.networkTrackerSource = provider3;
    }

    public static InAppProductsCheckFactory create(Provider<InAppProductsRepository> provider, Provider<GetUserProductDetailsUseCase> provider2, Provider<NetworkAvailabilityTracker> provider3) {
        return new InAppProductsCheckFactory(provider, provider2, provider3);
    }

    public static InAppProductsCheck newInstance(InAppProductsRepository inAppProductsRepository, GetUserProductDetailsUseCase getUserProductDetailsUseCase, NetworkAvailabilityTracker networkAvailabilityTracker) {
        return new InAppProductsCheck(inAppProductsRepository, getUserProductDetailsUseCase, networkAvailabilityTracker);
    }

    @Override
    public InAppProductsCheck get() {
        // No result is cached; each call makes three provider calls and creates one new
        // InAppProductsCheck.
        return newInstance(this.productsRepositorySource.get(), this.productDetailsSource.get(), this.networkTrackerSource.get());
    }
}
