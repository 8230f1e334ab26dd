/*
 * Supplies LoadWaterFeedUseCase for injection, pairing a contests repository with a network
 * availability tracker; each get builds a new use case.
 */
package app.contests2;

import app.contests.domain.ContestsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import maintenance.NetworkAvailabilityTracker;

public final class LoadWaterFeedUseCaseFactory implements Factory {
    public final Provider contestsRepositoryProvider;
    public final Provider networkAvailabilityTrackerProvider;

    public LoadWaterFeedUseCaseFactory(Provider provider, Provider provider2) {
        this.contestsRepositoryProvider = provider;
        this.networkAvailabilityTrackerProvider = provider2;
    }

    public static LoadWaterFeedUseCaseFactory create(Provider provider, Provider provider2) {
        return new LoadWaterFeedUseCaseFactory(provider, provider2);

    }

    public static LoadWaterFeedUseCase newInstance(ContestsRepository contestsRepository, NetworkAvailabilityTracker networkAvailabilityTracker) {
        return new LoadWaterFeedUseCase(contestsRepository, networkAvailabilityTracker);

    }

    @Override
    public LoadWaterFeedUseCase get() {
        // Both providers are queried on each call in constructor order; a null from either one
        // passes the cast unchanged and reaches the constructor as is.
        return newInstance((ContestsRepository) this.contestsRepositoryProvider.get(), (NetworkAvailabilityTracker) this.networkAvailabilityTrackerProvider.get());
    }
}
