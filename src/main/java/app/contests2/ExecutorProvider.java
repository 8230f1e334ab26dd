package app.contests2;

import app.auth2.DataSink;
import contestsdata.ContestsRepository;

/**
 * Builds ActiveContestsUseCase from ContestsRepository and DataSink; ActiveContestsUseCase2 in
 * ReceiverProvider takes a different set entirely. Both sources are read on each get call,
 * repository first.
 */
public final class ExecutorProvider implements w7.d_2<ActiveContestsUseCase> {
  public final qp.a_2<ContestsRepository> contestsRepositoryProvider;

  public final qp.a_2<DataSink> dataSinkProvider;

  public ExecutorProvider(qp.a_2<ContestsRepository> contestsRepositoryProvider,
      qp.a_2<DataSink> dataSinkProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
    this.dataSinkProvider = dataSinkProvider;
  }

  public static ExecutorProvider create(qp.a_2<ContestsRepository> contestsRepositoryProvider,
      qp.a_2<DataSink> dataSinkProvider) {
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
