/*
 * Dagger factory that builds a CountryRepository from the ContestCountryUnreadFeedDao supplied by
 * its provider.
 */
package app.contests;

import app.contest.ContestCountryUnreadFeedDao;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ContestStatsProvider implements Factory {

    public final Provider provider;

    public ContestStatsProvider(Provider provider) {
        this.provider = provider;
    }

    public static ContestStatsProvider create(Provider provider) {
        return new ContestStatsProvider(provider);
    }

    /**
     * Static, so code that already holds the DAO can build the repository without a provider.
     */
    public static CountryRepository createStats(ContestCountryUnreadFeedDao contestCountryUnreadFeedDao) {
        return new CountryRepository(contestCountryUnreadFeedDao);
    }

    @Override
    public CountryRepository get() {
        // One provider lookup and one new repository per call; no instance is kept.
        return createStats((ContestCountryUnreadFeedDao) this.provider.get());
    }
}
