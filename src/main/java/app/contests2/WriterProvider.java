package app.contests2;

import app.auth2.DataSink;
import contestsdata.ContestsRepository;

/**
 * One of four providers here that pair ContestsRepository with DataSink; this one yields
 * GetLocalizedSchedule. Each get call reads both sources, repository first, and builds a new
 * instance.
 */
public final class WriterProvider implements w7.d_2<GetLocalizedSchedule> {
  public final qp.a_2<ContestsRepository> contestsRepositoryProvider;

  public final qp.a_2<DataSink> dataSinkProvider;

  public WriterProvider(qp.a_2<ContestsRepository> contestsRepositoryProvider,
      qp.a_2<DataSink> dataSinkProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
    this.dataSinkProvider = dataSinkProvider;
  }

  public static WriterProvider create(qp.a_2<ContestsRepository> contestsRepositoryProvider,
      qp.a_2<DataSink> dataSinkProvider) {
    return new WriterProvider(contestsRepositoryProvider, dataSinkProvider);
  }

  public static GetLocalizedSchedule wire(ContestsRepository contestsRepository,
      DataSink dataSink) {
    return new GetLocalizedSchedule(contestsRepository, dataSink);
  }

  @Override
  public GetLocalizedSchedule get() {
    return wire(contestsRepositoryProvider.get(), dataSinkProvider.get());
  }
}
