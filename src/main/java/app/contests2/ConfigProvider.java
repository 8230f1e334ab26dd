package app.contests2;

import contestsdata.ContestsRepository;

/**
 * Each get builds a new ContinuationUseCase. The ContestsRepository source is consulted per call,
 * so a null source fails only there.
 */
public final class ConfigProvider implements w7.d_2<ContinuationUseCase> {
  public final qp.a_2<ContestsRepository> contestsRepositoryProvider;

  public ConfigProvider(qp.a_2<ContestsRepository> contestsRepositoryProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
  }

  public static ConfigProvider create(qp.a_2<ContestsRepository> contestsRepositoryProvider) {
    return new ConfigProvider(contestsRepositoryProvider);
  }

  public static ContinuationUseCase wire(ContestsRepository contestsRepository) {
    return new ContinuationUseCase(contestsRepository);
  }

  @Override
  public ContinuationUseCase get() {
    return wire(contestsRepositoryProvider.get());
  }
}
