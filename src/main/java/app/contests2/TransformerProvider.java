/*
 * Builds ContestsInteractor from a ContestsRepository and a DataSink. This is a different type
 * from ContestsInteractorsImpl, which ComponentProvider builds from 43 sources. get resolves the
 * repository, then the sink, and wire passes them to the constructor, giving a new interactor on
 * each call.
 */
package app.contests2;

import app.auth2.DataSink;
import app.contests.domain.ContestsRepository;

public final class TransformerProvider implements dagger.internal.Factory<ContestsInteractor> {
  public final javax.inject.Provider<ContestsRepository> contestsRepositoryProvider;

  public final javax.inject.Provider<DataSink> dataSinkProvider;

  public TransformerProvider(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider,
      javax.inject.Provider<DataSink> dataSinkProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
    this.dataSinkProvider = dataSinkProvider;
  }

  public static TransformerProvider create(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider,
      javax.inject.Provider<DataSink> dataSinkProvider) {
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
