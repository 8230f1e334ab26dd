package app.marks5;

import app.baits.BaitsRepository;

/**
 * Builds a MarksViewModel with the MarkRepository first and the BaitsRepository second, matching
 * the constructor.
 */
public final class MarkProcessorFactory implements w7.d_2<MarksViewModel> {
  public final qp.a_2<MarkRepository> repositoryProvider;

  public final qp.a_2<BaitsRepository> configProvider;

  public MarkProcessorFactory(qp.a_2<MarkRepository> repositoryProvider,
      qp.a_2<BaitsRepository> configProvider) {
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
  }

  public static MarkProcessorFactory create(qp.a_2<MarkRepository> repositoryProvider,
      qp.a_2<BaitsRepository> configProvider) {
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
