/*
 * Supplies GetContestPeriodsImpl for injection: create wraps a provider in the factory, and get
 * reads the ContestsRepository provider and builds a new implementation through newInstance on
 * every call, so the factory keeps no built instance.
 */
package app.contests2;

import app.contests.domain.ContestsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetContestPeriodsImplFactory implements Factory {
    public final Provider contestsRepositoryProvider;

    public GetContestPeriodsImplFactory(Provider provider) {
        this.contestsRepositoryProvider = provider;
    }

    public static GetContestPeriodsImplFactory create(Provider provider) {
        return new GetContestPeriodsImplFactory(provider);

    }

    public static GetContestPeriodsImpl newInstance(ContestsRepository contestsRepository) {
        return new GetContestPeriodsImpl(contestsRepository);

    }

    @Override
    public GetContestPeriodsImpl get() {
        return newInstance((ContestsRepository) this.contestsRepositoryProvider.get());
    }
}
