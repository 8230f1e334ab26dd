/*
 * Supplies LoadRepositoryUseCase for injection from one ContestsRepository provider; create builds
 * the factory, and get resolves the repository and constructs a new use case through newInstance
 * on each call, caching nothing.
 */
package app.contests2;

import app.contests.domain.ContestsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoadRepositoryUseCaseFactory implements Factory {
    public final Provider contestsRepositoryProvider;

    public LoadRepositoryUseCaseFactory(Provider provider) {
        this.contestsRepositoryProvider = provider;
    }

    public static LoadRepositoryUseCaseFactory create(Provider provider) {
        return new LoadRepositoryUseCaseFactory(provider);

    }

    public static LoadRepositoryUseCase newInstance(ContestsRepository contestsRepository) {
        return new LoadRepositoryUseCase(contestsRepository);

    }

    @Override
    public LoadRepositoryUseCase get() {
        return newInstance((ContestsRepository) this.contestsRepositoryProvider.get());
    }
}
