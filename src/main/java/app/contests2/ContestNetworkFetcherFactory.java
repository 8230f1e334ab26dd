/*
 * Supplies ContestNetworkFetcher for injection from a contests repository provider and a network
 * availability tracker provider, creating a new fetcher on each get.
 */
package app.contests2;

import app.contests.domain.ContestsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import maintenance.NetworkAvailabilityTracker;

public final class ContestNetworkFetcherFactory implements Factory {
    public final Provider contestsRepositoryProvider;
    public final Provider networkAvailabilityTrackerProvider;

    /**
     * Arguments are positional: the first must provide ContestsRepository and the second
     * NetworkAvailabilityTracker, because get casts them in that order.
     */
    public ContestNetworkFetcherFactory(Provider provider, Provider provider2) {
        this.contestsRepositoryProvider = provider;
        this.networkAvailabilityTrackerProvider = provider2;
    }

    public static ContestNetworkFetcherFactory create(Provider provider, Provider provider2) {
        return new ContestNetworkFetcherFactory(provider, provider2);

    }

    public static ContestNetworkFetcher newInstance(ContestsRepository contestsRepository, NetworkAvailabilityTracker networkAvailabilityTracker) {
        return new ContestNetworkFetcher(contestsRepository, networkAvailabilityTracker);

    }

    @Override
    public ContestNetworkFetcher get() {
        // Both providers are read on every call, repository first and tracker second; this factory
        // keeps neither value.
        return newInstance((ContestsRepository) this.contestsRepositoryProvider.get(), (NetworkAvailabilityTracker) this.networkAvailabilityTrackerProvider.get());
    }
}
