/*
 * Dagger factory building a LogMarkRepository around the ContestCategoryDao supplied by its
 * provider.
 */
package app.contests;

import app.contest.ContestCategoryDao;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ContestListProvider implements Factory {

    public final Provider provider;

    public ContestListProvider(Provider provider) {
        this.provider = provider;
    }

    public static ContestListProvider create(Provider provider) {
        return new ContestListProvider(provider);
    }

    public static LogMarkRepository createList(ContestCategoryDao contestCategoryDao) {
        return new LogMarkRepository(contestCategoryDao);
    }

    @Override
    public LogMarkRepository get() {
        // The DAO is requested anew on each call and a new repository is returned, so get by
        // itself never hands back a shared instance.
        return createList((ContestCategoryDao) this.provider.get());
    }
}
