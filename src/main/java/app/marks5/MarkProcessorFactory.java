/*
 * Dagger factory that builds a MarksViewModel from a MarkRepository and a BaitsRepository. Each
 * get call reads one value from each provider and passes both to newInstance, so every call
 * constructs a new view model.
 */
package app.marks5;

import app.baits.BaitsRepository;

public final class MarkProcessorFactory implements dagger.internal.Factory<MarksViewModel> {
  public final javax.inject.Provider<MarkRepository> repositoryProvider;

  public final javax.inject.Provider<BaitsRepository> baitsRepositoryProvider;

  public MarkProcessorFactory(javax.inject.Provider<MarkRepository> repositoryProvider,
      javax.inject.Provider<BaitsRepository> baitsRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.baitsRepositoryProvider = baitsRepositoryProvider;
  }

  public static MarkProcessorFactory create(javax.inject.Provider<MarkRepository> repositoryProvider,
      javax.inject.Provider<BaitsRepository> baitsRepositoryProvider) {
    return new MarkProcessorFactory(repositoryProvider, baitsRepositoryProvider);
  }

  /**
   * Argument order matches the MarksViewModel constructor: marks repository first, baits
   * repository second.
   */
  public static MarksViewModel newInstance(MarkRepository repository, BaitsRepository baitsRepository) {
    return new MarksViewModel(repository, baitsRepository);
  }

  @Override
  public MarksViewModel get() {
    return newInstance(repositoryProvider.get(), baitsRepositoryProvider.get());
  }
}
