package app.contests2;

import contestsdata.ContestsRepository;

/**
 * Despite the marks in its name, ContestMarksSource is wired to ContestsRepository, not
 * ContestMarkRepository. A new one is built per get call.
 */
public final class RouterProvider implements w7.d_2<ContestMarksSource> {
  public final qp.a_2<ContestsRepository> contestsRepositoryProvider;

  public RouterProvider(qp.a_2<ContestsRepository> contestsRepositoryProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
  }

  public static RouterProvider create(qp.a_2<ContestsRepository> contestsRepositoryProvider) {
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
