/*
 * Dagger factory that builds a ContestRoomStore around a ContestFeedDao obtained from its
 * provider.
 */
package app.contests;

import app.contest.ContestFeedDao;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ContestProvider implements Factory {

    public final Provider provider;

    public ContestProvider(Provider provider) {
        this.provider = provider;
    }

    public static ContestProvider create(Provider provider) {
        return new ContestProvider(provider);
    }

    public static ContestRoomStore createContest(ContestFeedDao contestFeedDao) {
        return new ContestRoomStore(contestFeedDao);
    }

    @Override
    public ContestRoomStore get() {
        // Resolves the DAO at call time rather than in the constructor, so the provider is not
        // touched until get runs.
        return createContest((ContestFeedDao) this.provider.get());
    }
}
