/*
 * Dagger factory that wraps a ContestPeriodDao in a new ContestListRepository whenever get is
 * called.
 */
package app.contests;

import app.contest.ContestPeriodDao;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class SummaryProvider implements Factory {

    public final Provider provider;

    public SummaryProvider(Provider provider) {
        this.provider = provider;
    }

    public static SummaryProvider create(Provider provider) {
        return new SummaryProvider(provider);
    }

    public static ContestListRepository createSummary(ContestPeriodDao contestPeriodDao) {
        return new ContestListRepository(contestPeriodDao);
    }

    @Override
    public ContestListRepository get() {
        // Casts the provider's untyped result to ContestPeriodDao before building; the constructor
        // receives exactly that DAO and no other dependency.
        return createSummary((ContestPeriodDao) this.provider.get());
    }
}
