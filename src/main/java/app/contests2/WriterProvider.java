/*
 * Builds GetLocalizedSchedule from a ContestsRepository and a DataSink. get resolves the
 * repository, then the sink, and hands both to wire, which calls the constructor, so each call
 * yields a new instance. create only stores the two providers.
 */
package app.contests2;

import app.auth2.DataSink;
import app.contests.domain.ContestsRepository;

public final class WriterProvider implements dagger.internal.Factory<GetLocalizedSchedule> {
  public final javax.inject.Provider<ContestsRepository> contestsRepositoryProvider;

  public final javax.inject.Provider<DataSink> dataSinkProvider;

  public WriterProvider(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider,
      javax.inject.Provider<DataSink> dataSinkProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
    this.dataSinkProvider = dataSinkProvider;
  }

  public static WriterProvider create(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider,
      javax.inject.Provider<DataSink> dataSinkProvider) {
    return new WriterProvider(contestsRepositoryProvider, dataSinkProvider);
  }

  /**
   * Takes resolved values in the constructor's order.
   */
  public static GetLocalizedSchedule wire(ContestsRepository contestsRepository,
      DataSink dataSink) {
    return new GetLocalizedSchedule(contestsRepository, dataSink);
  }

  @Override
  public GetLocalizedSchedule get() {
    return wire(contestsRepositoryProvider.get(), dataSinkProvider.get());
  }
}
