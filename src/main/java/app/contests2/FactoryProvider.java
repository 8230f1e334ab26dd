/*
 * Builds a ContestLoader around one ContestsRepository source. Nothing is resolved until get,
 * which reads the provider and lets wire call the constructor, so each call returns a new loader.
 */
package app.contests2;

import app.contests.domain.ContestsRepository;

public final class FactoryProvider implements dagger.internal.Factory<ContestLoader> {
  public final javax.inject.Provider<ContestsRepository> contestsRepositoryProvider;

  public FactoryProvider(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
  }

  public static FactoryProvider create(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider) {
    return new FactoryProvider(contestsRepositoryProvider);
  }

  public static ContestLoader wire(ContestsRepository contestsRepository) {
    return new ContestLoader(contestsRepository);
  }

  @Override
  public ContestLoader get() {
    return wire(contestsRepositoryProvider.get());
  }
}
