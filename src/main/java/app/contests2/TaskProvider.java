/*
 * Builds ContestMarkUseCaseImpl from a ContestMarkRepository, a SonarComponent and a
 * TrophiesFetcher, the same three sources ParserProvider uses for SyncContestMarks. The
 * constructor and create store the providers. get resolves them in that order and wire calls the
 * constructor, so each call gives a new instance.
 */
package app.contests2;

import app.factory2.SonarComponent;
import domain.ContestMarkRepository;

public final class TaskProvider implements dagger.internal.Factory<ContestMarkUseCaseImpl> {
  public final javax.inject.Provider<ContestMarkRepository> contestMarkRepositoryProvider;

  public final javax.inject.Provider<SonarComponent> sonarComponentProvider;

  public final javax.inject.Provider<TrophiesFetcher> trophiesFetcherProvider;

  public TaskProvider(javax.inject.Provider<ContestMarkRepository> contestMarkRepositoryProvider,
      javax.inject.Provider<SonarComponent> sonarComponentProvider, javax.inject.Provider<TrophiesFetcher> trophiesFetcherProvider) {
    this.contestMarkRepositoryProvider = contestMarkRepositoryProvider;
    this.sonarComponentProvider = sonarComponentProvider;
    this.trophiesFetcherProvider = trophiesFetcherProvider;
  }

  public static TaskProvider create(javax.inject.Provider<ContestMarkRepository> contestMarkRepositoryProvider,
      javax.inject.Provider<SonarComponent> sonarComponentProvider, javax.inject.Provider<TrophiesFetcher> trophiesFetcherProvider) {
    return new TaskProvider(contestMarkRepositoryProvider, sonarComponentProvider, trophiesFetcherProvider);
  }

  /**
   * Works without providers: it takes already resolved values in constructor order.
   */
  public static ContestMarkUseCaseImpl wire(ContestMarkRepository contestMarkRepository,
      SonarComponent sonarComponent, TrophiesFetcher trophiesFetcher) {
    return new ContestMarkUseCaseImpl(contestMarkRepository, sonarComponent, trophiesFetcher);
  }

  @Override
  public ContestMarkUseCaseImpl get() {
    // A provider that throws stops the later ones, and nothing is built.
    return wire(contestMarkRepositoryProvider.get(), sonarComponentProvider.get(), trophiesFetcherProvider.get());
  }
}
