package app.marks5;

import app.baits.BaitsRepository;

/**
 * Builds a MarksViewModel with the MarkRepository first and the BaitsRepository second, matching
 * the constructor.
 */
public final class MarkProcessorFactory implements dagger.internal.Factory<MarksViewModel> {
  public final javax.inject.Provider<MarkRepository> repositoryProvider;

  public final javax.inject.Provider<BaitsRepository> configProvider;

  public MarkProcessorFactory(javax.inject.Provider<MarkRepository> repositoryProvider,
      javax.inject.Provider<BaitsRepository> configProvider) {
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
  }

  public static MarkProcessorFactory create(javax.inject.Provider<MarkRepository> repositoryProvider,
      javax.inject.Provider<BaitsRepository> configProvider) {
    return new MarkProcessorFactory(repositoryProvider, configProvider);
  }

  public static MarksViewModel newInstance(MarkRepository repository, BaitsRepository config) {
    return new MarksViewModel(repository, config);
  }

  /**
   * Each call reads both providers and constructs a new view model, so no instance is kept here.
   */
  @Override
  public MarksViewModel get() {
    return newInstance(repositoryProvider.get(), configProvider.get());
  }
}
