/*
 * Builds a ContinuationUseCase from one ContestsRepository source. get resolves the repository on
 * each call and wire hands it to the constructor, giving a new use case every time.
 */
package app.contests2;

import app.contests.domain.ContestsRepository;

public final class ConfigProvider implements dagger.internal.Factory<ContinuationUseCase> {
  public final javax.inject.Provider<ContestsRepository> contestsRepositoryProvider;

  public ConfigProvider(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
  }

  public static ConfigProvider create(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider) {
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
