/*
 * Builds TrophiesGateway from a ContestsRepository and a DataSink, the same pair that
 * ExecutorProvider, TransformerProvider and WriterProvider use. get resolves the repository, then
 * the sink, and wire calls the constructor, so each call yields a new gateway.
 */
package app.contests2;

import app.auth2.DataSink;
import app.contests.domain.ContestsRepository;

public final class ResolverProvider implements dagger.internal.Factory<TrophiesGateway> {
  public final javax.inject.Provider<ContestsRepository> contestsRepositoryProvider;

  public final javax.inject.Provider<DataSink> dataSinkProvider;

  public ResolverProvider(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider,
      javax.inject.Provider<DataSink> dataSinkProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
    this.dataSinkProvider = dataSinkProvider;
  }

  public static ResolverProvider create(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider,
      javax.inject.Provider<DataSink> dataSinkProvider) {
    return new ResolverProvider(contestsRepositoryProvider, dataSinkProvider);
  }

  /**
   * Builds from values already in hand, in the constructor's order.
   */
  public static TrophiesGateway wire(ContestsRepository contestsRepository, DataSink dataSink) {
    return new TrophiesGateway(contestsRepository, dataSink);
  }

  @Override
  public TrophiesGateway get() {
    return wire(contestsRepositoryProvider.get(), dataSinkProvider.get());
  }
}
