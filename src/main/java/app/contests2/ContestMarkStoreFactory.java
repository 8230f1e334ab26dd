/*
 * Supplies ContestMarkStore for injection from a single ContestsRepository provider; get fetches
 * the repository each time and builds a new store through newInstance, which callers may also use
 * directly to bypass the provider.
 */
package app.contests2;

import app.contests.domain.ContestsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContestMarkStoreFactory implements Factory {
    public final Provider contestsRepositoryProvider;

    public ContestMarkStoreFactory(Provider provider) {
        this.contestsRepositoryProvider = provider;
    }

    public static ContestMarkStoreFactory create(Provider provider) {
        return new ContestMarkStoreFactory(provider);

    }

    public static ContestMarkStore newInstance(ContestsRepository contestsRepository) {
        return new ContestMarkStore(contestsRepository);

    }

    @Override
    public ContestMarkStore get() {
        return newInstance((ContestsRepository) this.contestsRepositoryProvider.get());
    }
}
