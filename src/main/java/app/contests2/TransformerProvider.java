package app.contests2;

import app.auth2.DataSink;
import contestsdata.ContestsRepository;

/**
 * Builds a plain ContestsInteractor from ContestsRepository and DataSink, separate from the
 * ContestsInteractorsImpl that ComponentProvider wires. Each get reads both sources, repository
 * first, and returns a new instance.
 */
public final class TransformerProvider implements w7.d_2<ContestsInteractor> {
  public final qp.a_2<ContestsRepository> contestsRepositoryProvider;

  public final qp.a_2<DataSink> dataSinkProvider;

  public TransformerProvider(qp.a_2<ContestsRepository> contestsRepositoryProvider,
      qp.a_2<DataSink> dataSinkProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
    this.dataSinkProvider = dataSinkProvider;
  }

  public static TransformerProvider create(qp.a_2<ContestsRepository> contestsRepositoryProvider,
      qp.a_2<DataSink> dataSinkProvider) {
    return new TransformerProvider(contestsRepositoryProvider, dataSinkProvider);
  }

  public static ContestsInteractor wire(ContestsRepository contestsRepository,
      DataSink dataSink) {
    return new ContestsInteractor(contestsRepository, dataSink);
  }

  @Override
  public ContestsInteractor get() {
    return wire(contestsRepositoryProvider.get(), dataSinkProvider.get());
  }
}
