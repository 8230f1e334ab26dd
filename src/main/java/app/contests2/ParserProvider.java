package app.contests2;

import app.factory2.SonarComponent;
import contestsdata.ContestMarkRepository;

/**
 * Takes the same inputs as TaskProvider but yields SyncContestMarks. Changing one provider's
 * dependency list does not change the other's.
 */
public final class ParserProvider implements w7.d_2<SyncContestMarks> {
  public final qp.a_2<ContestMarkRepository> contestMarkRepositoryProvider;

  public final qp.a_2<SonarComponent> sonarComponentProvider;

  public final qp.a_2<TrophiesFetcher> trophiesFetcherProvider;

  public ParserProvider(qp.a_2<ContestMarkRepository> contestMarkRepositoryProvider,
      qp.a_2<SonarComponent> sonarComponentProvider, qp.a_2<TrophiesFetcher> trophiesFetcherProvider) {
    this.contestMarkRepositoryProvider = contestMarkRepositoryProvider;
    this.sonarComponentProvider = sonarComponentProvider;
    this.trophiesFetcherProvider = trophiesFetcherProvider;
  }

  public static ParserProvider create(qp.a_2<ContestMarkRepository> contestMarkRepositoryProvider,
      qp.a_2<SonarComponent> sonarComponentProvider, qp.a_2<TrophiesFetcher> trophiesFetcherProvider) {
    return new ParserProvider(contestMarkRepositoryProvider, sonarComponentProvider, trophiesFetcherProvider);
  }

  public static SyncContestMarks wire(ContestMarkRepository contestMarkRepository,
      SonarComponent sonarComponent, TrophiesFetcher trophiesFetcher) {
    return new SyncContestMarks(contestMarkRepository, sonarComponent, trophiesFetcher);
  }

  /**
   * Returns a new SyncContestMarks per call. If a source throws, the later sources are skipped and
   * nothing is built.
   */
  @Override
  public SyncContestMarks get() {
    return wire(contestMarkRepositoryProvider.get(), sonarComponentProvider.get(), trophiesFetcherProvider.get());
  }
}
