/*
 * Builds ContestMarksSource from a ContestsRepository source, not from the ContestMarkRepository
 * that ProxyProvider uses for ContestMarksLoader. Each get resolves the repository and wire
 * creates a new instance.
 */
package app.contests2;

import app.contests.domain.ContestsRepository;

public final class RouterProvider implements dagger.internal.Factory<ContestMarksSource> {
  public final javax.inject.Provider<ContestsRepository> contestsRepositoryProvider;

  public RouterProvider(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
  }

  public static RouterProvider create(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider) {
    return new RouterProvider(contestsRepositoryProvider);
  }

  public static ContestMarksSource wire(ContestsRepository contestsRepository) {
    return new ContestMarksSource(contestsRepository);
  }

  @Override
  public ContestMarksSource get() {
    return wire(contestsRepositoryProvider.get());
  }
}
