/*
 * Supplies ContestSyncCoordinator for injection from three providers: the contest mark repository,
 * a ScopedBinding and the network availability tracker. get resolves all three and constructs a
 * new coordinator through newInstance each time.
 */
package app.contests2;

import domain.ContestMarkRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import maintenance.NetworkAvailabilityTracker;

public final class ContestSyncCoordinatorFactory implements Factory {
    public final Provider contestMarkRepositoryProvider;
    /**
     * ScopedBinding is also what AgreementCheckerFactory consumes and what
     * ContestsInteractors.getHiddenMenuItemsUseCase returns.
     */
    public final Provider scopedBindingProvider;
    public final Provider networkAvailabilityTrackerProvider;

    /**
     * Arguments are positional and unchecked: the raw Provider type accepts any provider, and a
     * wrong order only appears as a ClassCastException when get runs.
     */
    public ContestSyncCoordinatorFactory(Provider provider, Provider provider2, Provider provider3) {
        this.contestMarkRepositoryProvider = provider;
        this.scopedBindingProvider = provider2;
        this.networkAvailabilityTrackerProvider = provider3;
    }

    public static ContestSyncCoordinatorFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new ContestSyncCoordinatorFactory(provider, provider2, provider3);

    }

    public static ContestSyncCoordinator newInstance(ContestMarkRepository contestMarkRepository, ScopedBinding scopedBinding, NetworkAvailabilityTracker networkAvailabilityTracker) {
        return new ContestSyncCoordinator(contestMarkRepository, scopedBinding, networkAvailabilityTracker);

    }

    @Override
    public ContestSyncCoordinator get() {
        return newInstance((ContestMarkRepository) this.contestMarkRepositoryProvider.get(), (ScopedBinding) this.scopedBindingProvider.get(), (NetworkAvailabilityTracker) this.networkAvailabilityTrackerProvider.get());
    }
}
