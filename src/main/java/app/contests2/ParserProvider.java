/*
 * Builds SyncContestMarks from a ContestMarkRepository, a SonarComponent and a TrophiesFetcher.
 * TaskProvider takes the same three sources but builds ContestMarkUseCaseImpl, so check which
 * product a binding needs. get resolves the sources in that order and wire passes them to the
 * constructor, yielding a new SyncContestMarks on each call.
 */
package app.contests2;

import app.factory2.SonarComponent;
import domain.ContestMarkRepository;

public final class ParserProvider implements dagger.internal.Factory<SyncContestMarks> {
  public final javax.inject.Provider<ContestMarkRepository> contestMarkRepositoryProvider;

  public final javax.inject.Provider<SonarComponent> sonarComponentProvider;

  public final javax.inject.Provider<TrophiesFetcher> trophiesFetcherProvider;

  public ParserProvider(javax.inject.Provider<ContestMarkRepository> contestMarkRepositoryProvider,
      javax.inject.Provider<SonarComponent> sonarComponentProvider, javax.inject.Provider<TrophiesFetcher> trophiesFetcherProvider) {
    this.contestMarkRepositoryProvider = contestMarkRepositoryProvider;
    this.sonarComponentProvider = sonarComponentProvider;
    this.trophiesFetcherProvider = trophiesFetcherProvider;
  }

  public static ParserProvider create(javax.inject.Provider<ContestMarkRepository> contestMarkRepositoryProvider,
      javax.inject.Provider<SonarComponent> sonarComponentProvider, javax.inject.Provider<TrophiesFetcher> trophiesFetcherProvider) {
    return new ParserProvider(contestMarkRepositoryProvider, sonarComponentProvider, trophiesFetcherProvider);
  }

  /**
   * Entry point without providers: it takes resolved values in the constructor's order of
   * repository, sonar component, fetcher.
   */
  public static SyncContestMarks wire(ContestMarkRepository contestMarkRepository,
      SonarComponent sonarComponent, TrophiesFetcher trophiesFetcher) {
    return new SyncContestMarks(contestMarkRepository, sonarComponent, trophiesFetcher);
  }

  @Override
  public SyncContestMarks get() {
    return wire(contestMarkRepositoryProvider.get(), sonarComponentProvider.get(), trophiesFetcherProvider.get());
  }
}
