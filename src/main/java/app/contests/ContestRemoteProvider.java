/*
 * Dagger factory producing a MarkRepository backed by the ContestPeriodBaseDao its provider
 * yields.
 */
package app.contests;

import app.contest.ContestPeriodBaseDao;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ContestRemoteProvider implements Factory {

    public final Provider provider;

    public ContestRemoteProvider(Provider provider) {
        this.provider = provider;
    }

    public static ContestRemoteProvider create(Provider provider) {
        return new ContestRemoteProvider(provider);
    }

    /**
     * Shared with get; it only calls the constructor, so any setup belongs in MarkRepository.
     */
    public static MarkRepository createRemote(ContestPeriodBaseDao contestPeriodBaseDao) {
        return new MarkRepository(contestPeriodBaseDao);
    }

    @Override
    public MarkRepository get() {
        // Each get fetches the DAO and returns a new repository.
        return createRemote((ContestPeriodBaseDao) this.provider.get());
    }
}
