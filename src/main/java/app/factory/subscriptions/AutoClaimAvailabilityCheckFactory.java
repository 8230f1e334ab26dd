/*
 * Dagger factory for AutoClaimAvailabilityCheck, built from a GetEulaUseCase and a
 * NetworkAvailabilityTracker. The constructor keeps both providers. get() resolves the EULA use
 * case first, then the tracker, and passes them to newInstance in that order.
 */
package app.factory.subscriptions;

import javax.inject.Provider;
import dagger.internal.Factory;
import maintenance.NetworkAvailabilityTracker;

public final class AutoClaimAvailabilityCheckFactory implements Factory<AutoClaimAvailabilityCheck> {
    public final Provider<GetEulaUseCase> eulaSource;
    public final Provider<NetworkAvailabilityTracker> networkTrackerSource;

    /**
     * provider is the GetEulaUseCase source and provider2 is the tracker source. The types differ,
     * so swapping them will not compile.
     */
    public AutoClaimAvailabilityCheckFactory(Provider<GetEulaUseCase> provider, Provider<NetworkAvailabilityTracker> provider2) {
        this.eulaSource = provider;
        this.networkTrackerSource = provider2;
    }

    public static AutoClaimAvailabilityCheckFactory create(Provider<GetEulaUseCase> provider, Provider<NetworkAvailabilityTracker> provider2) {
        return new AutoClaimAvailabilityCheckFactory(provider, provider2);
    }

    public static AutoClaimAvailabilityCheck newInstance(GetEulaUseCase getEulaUseCase, NetworkAvailabilityTracker networkAvailabilityTracker) {
        return new AutoClaimAvailabilityCheck(getEulaUseCase, networkAvailabilityTracker);
    }

    @Override
    public AutoClaimAvailabilityCheck get() {
        return newInstance(this.eulaSource.get(), this.networkTrackerSource.get());
    }
}
