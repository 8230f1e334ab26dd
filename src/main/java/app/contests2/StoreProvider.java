package app.contests2;

import contestsdata.ContestsRepository;

/**
 * Wraps the current ContestsRepository in a new ContestRepositoryHolder on each get call; nothing
 * is cached between calls.
 */
public final class StoreProvider implements w7.d_2<ContestRepositoryHolder> {
  public final qp.a_2<ContestsRepository> contestsRepositoryProvider;

  public StoreProvider(qp.a_2<ContestsRepository> contestsRepositoryProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
  }

  public static StoreProvider create(qp.a_2<ContestsRepository> contestsRepositoryProvider) {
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
