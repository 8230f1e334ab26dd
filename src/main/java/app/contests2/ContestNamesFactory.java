/*
 * Supplies ContestNames for injection: get reads the ContestsRepository provider and constructs a
 * new ContestNames through newInstance on every call; a provider value of the wrong type fails at
 * the cast in get.
 */
package app.contests2;

import app.contests.domain.ContestsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContestNamesFactory implements Factory {
    public final Provider contestsRepositoryProvider;

    public ContestNamesFactory(Provider provider) {
        this.contestsRepositoryProvider = provider;
    }

    public static ContestNamesFactory create(Provider provider) {
        return new ContestNamesFactory(provider);

    }

    public static ContestNames newInstance(ContestsRepository contestsRepository) {
        return new ContestNames(contestsRepository);

    }

    @Override
    public ContestNames get() {
        return newInstance((ContestsRepository) this.contestsRepositoryProvider.get());
    }
}
