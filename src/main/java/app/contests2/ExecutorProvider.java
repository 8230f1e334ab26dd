/*
 * Builds ActiveContestsUseCase from a ContestsRepository and a DataSink; ResolverProvider,
 * TransformerProvider and WriterProvider take the same pair of sources to build other types. get
 * resolves the repository, then the sink, and passes both through wire to the constructor, so each
 * call gives a new use case.
 */
package app.contests2;

import app.auth2.DataSink;
import app.contests.domain.ContestsRepository;

public final class ExecutorProvider implements dagger.internal.Factory<ActiveContestsUseCase> {
  public final javax.inject.Provider<ContestsRepository> contestsRepositoryProvider;

  public final javax.inject.Provider<DataSink> dataSinkProvider;

  public ExecutorProvider(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider,
      javax.inject.Provider<DataSink> dataSinkProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
    this.dataSinkProvider = dataSinkProvider;
  }

  public static ExecutorProvider create(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider,
      javax.inject.Provider<DataSink> dataSinkProvider) {
    return new ExecutorProvider(contestsRepositoryProvider, dataSinkProvider);
  }

  public static ActiveContestsUseCase wire(ContestsRepository contestsRepository,
      DataSink dataSink) {
    return new ActiveContestsUseCase(contestsRepository, dataSink);
  }

  @Override
  public ActiveContestsUseCase get() {
    return wire(contestsRepositoryProvider.get(), dataSinkProvider.get());
  }
}
