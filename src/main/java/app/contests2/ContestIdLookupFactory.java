/*
 * Supplies ContestIdLookup for injection: get reads the ContestsRepository provider on each call
 * and passes the value to newInstance, which constructs a new lookup; create and newInstance let
 * callers build either the factory or the object directly.
 */
package app.contests2;

import app.contests.domain.ContestsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContestIdLookupFactory implements Factory {
    public final Provider contestsRepositoryProvider;

    public ContestIdLookupFactory(Provider provider) {
        this.contestsRepositoryProvider = provider;
    }

    public static ContestIdLookupFactory create(Provider provider) {
        return new ContestIdLookupFactory(provider);

    }

    public static ContestIdLookup newInstance(ContestsRepository contestsRepository) {
        return new ContestIdLookup(contestsRepository);

    }

    @Override
    public ContestIdLookup get() {
        return newInstance((ContestsRepository) this.contestsRepositoryProvider.get());
    }
}
