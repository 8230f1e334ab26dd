/*
 * Builds a ContestRepositoryHolder around one ContestsRepository source. get resolves the
 * repository on each call and wire wraps it in a new holder, so this factory keeps no holder
 * itself.
 */
package app.contests2;

import app.contests.domain.ContestsRepository;

public final class StoreProvider implements dagger.internal.Factory<ContestRepositoryHolder> {
  public final javax.inject.Provider<ContestsRepository> contestsRepositoryProvider;

  public StoreProvider(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
  }

  public static StoreProvider create(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider) {
    return new StoreProvider(contestsRepositoryProvider);
  }

  public static ContestRepositoryHolder wire(ContestsRepository contestsRepository) {
    return new ContestRepositoryHolder(contestsRepository);
  }

  @Override
  public ContestRepositoryHolder get() {
    return wire(contestsRepositoryProvider.get());
  }
}
