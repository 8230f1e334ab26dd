/*
 * Supplies WithdrawMarkFromContestImpl for injection from a contest mark repository provider and a
 * network availability tracker provider; get resolves both and constructs a new implementation
 * each time. It has the same shape as ContestSyncCoordinatorFactory, without the ScopedBinding.
 */
package app.contests2;

import domain.ContestMarkRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import maintenance.NetworkAvailabilityTracker;

public final class WithdrawMarkFromContestImplFactory implements Factory {
    public final Provider contestMarkRepositoryProvider;
    public final Provider networkAvailabilityTrackerProvider;

    public WithdrawMarkFromContestImplFactory(Provider provider, Provider provider2) {
        this.contestMarkRepositoryProvider = provider;
        this.networkAvailabilityTrackerProvider = provider2;
    }

    public static WithdrawMarkFromContestImplFactory create(Provider provider, Provider provider2) {
        return new WithdrawMarkFromContestImplFactory(provider, provider2);

    }

    public static WithdrawMarkFromContestImpl newInstance(ContestMarkRepository contestMarkRepository, NetworkAvailabilityTracker networkAvailabilityTracker) {
        return new WithdrawMarkFromContestImpl(contestMarkRepository, networkAvailabilityTracker);

    }

    @Override
    public WithdrawMarkFromContestImpl get() {
        // Casts follow constructor order, repository first and tracker second; a provider wired to
        // the wrong type fails here with ClassCastException.
        return newInstance((ContestMarkRepository) this.contestMarkRepositoryProvider.get(), (NetworkAvailabilityTracker) this.networkAvailabilityTrackerProvider.get());
    }
}
