package app.contests2;

import contestsdata.ContestsRepository;

/**
 * Builds a new GetContestCountryCategoriesImpl over ContestsRepository on each get call. The
 * repository source is read only then, never at construction.
 */
public final class ControllerProvider implements w7.d_2<GetContestCountryCategoriesImpl> {
  public final qp.a_2<ContestsRepository> contestsRepositoryProvider;

  public ControllerProvider(qp.a_2<ContestsRepository> contestsRepositoryProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
  }

  public static ControllerProvider create(qp.a_2<ContestsRepository> contestsRepositoryProvider) {
    return new ControllerProvider(contestsRepositoryProvider);
  }

  public static GetContestCountryCategoriesImpl wire(ContestsRepository contestsRepository) {
    return new GetContestCountryCategoriesImpl(contestsRepository);
  }

  @Override
  public GetContestCountryCategoriesImpl get() {
    return wire(contestsRepositoryProvider.get());
  }
}
