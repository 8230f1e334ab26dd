package app.contests2;

import app.auth2.DataSink;
import contestsdata.ContestsRepository;

/**
 * Builds TrophiesGateway from ContestsRepository and DataSink. The wire order, repository then
 * sink, must match the TrophiesGateway constructor, and each get builds a new gateway.
 */
public final class ResolverProvider implements w7.d_2<TrophiesGateway> {
  public final qp.a_2<ContestsRepository> contestsRepositoryProvider;

  public final qp.a_2<DataSink> dataSinkProvider;

  public ResolverProvider(qp.a_2<ContestsRepository> contestsRepositoryProvider,
      qp.a_2<DataSink> dataSinkProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
    this.dataSinkProvider = dataSinkProvider;
  }

  public static ResolverProvider create(qp.a_2<ContestsRepository> contestsRepositoryProvider,
      qp.a_2<DataSink> dataSinkProvider) {
    return new ResolverProvider(contestsRepositoryProvider, dataSinkProvider);
  }

  public static TrophiesGateway wire(ContestsRepository contestsRepository, DataSink dataSink) {
    return new TrophiesGateway(contestsRepository, dataSink);
  }

  @Override
  public TrophiesGateway get() {
    return wire(contestsRepositoryProvider.get(), dataSinkProvider.get());
  }
}
