package app.contests2;

import contestsdata.ContestMarkRepository;

/**
 * Each get call wires a new DocIdUseCase to ContestMarkRepository, not ContestsRepository, reading
 * the source at that moment.
 */
public final class ResultProvider implements w7.d_2<DocIdUseCase> {
  public final qp.a_2<ContestMarkRepository> contestMarkRepositoryProvider;

  public ResultProvider(qp.a_2<ContestMarkRepository> contestMarkRepositoryProvider) {
    this.contestMarkRepositoryProvider = contestMarkRepositoryProvider;
  }

  public static ResultProvider create(qp.a_2<ContestMarkRepository> contestMarkRepositoryProvider) {
    return new ResultProvider(contestMarkRepositoryProvider);
  }

  public static DocIdUseCase wire(ContestMarkRepository contestMarkRepository) {
    return new DocIdUseCase(contestMarkRepository);
  }

  @Override
  public DocIdUseCase get() {
    return wire(contestMarkRepositoryProvider.get());
  }
}
