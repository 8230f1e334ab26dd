package app.contests2;

import contestsdata.ContestsRepository;

/**
 * Each get call builds a new ContestLoader over the ContestsRepository its source returns; nothing
 * is kept between calls.
 */
public final class FactoryProvider implements w7.d_2<ContestLoader> {
  public final qp.a_2<ContestsRepository> contestsRepositoryProvider;

  public FactoryProvider(qp.a_2<ContestsRepository> contestsRepositoryProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
  }

  public static FactoryProvider create(qp.a_2<ContestsRepository> contestsRepositoryProvider) {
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
