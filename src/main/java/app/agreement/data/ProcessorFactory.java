package app.agreement.data;

import app.auth5.AgreementStore;
import app.auth5.AgreementsDataSource;
import app.labels.AgreementMapper;
import app.merge.ListMerger;
import bt.i0_2;
import qp.a_2;
import w7.d_2;

/**
 * Each get() builds a fresh AgreementRepositoryImpl from five dependencies, and none of them is
 * cached here.
 */
public final class ProcessorFactory implements d_2<AgreementRepositoryImpl> {
  public final a_2<i0_2> ioProvider;

  public final a_2<AgreementsDataSource> apiProvider;

  public final a_2<AgreementStore> storeProvider;

  public final a_2<AgreementMapper> mapperProvider;

  public final a_2<ListMerger> logProvider;

  /**
   * The five references are stored as passed, with no null checks. A null one fails only when
   * get() runs.
   */
  public ProcessorFactory(a_2<i0_2> ioProvider,
      a_2<AgreementsDataSource> apiProvider, a_2<AgreementStore> storeProvider,
      a_2<AgreementMapper> mapperProvider, a_2<ListMerger> logProvider) {
    this.ioProvider = ioProvider;
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
    this.mapperProvider = mapperProvider;
    this.logProvider = logProvider;
  }

  public static ProcessorFactory create(a_2<i0_2> ioProvider,
      a_2<AgreementsDataSource> apiProvider, a_2<AgreementStore> storeProvider,
      a_2<AgreementMapper> mapperProvider, a_2<ListMerger> logProvider) {
    return new ProcessorFactory(ioProvider, apiProvider, storeProvider, mapperProvider, logProvider);
  }

  public static AgreementRepositoryImpl newInstance(i0_2 io, AgreementsDataSource api,
      AgreementStore store, AgreementMapper mapper, ListMerger log) {
    return new AgreementRepositoryImpl(io, api, store, mapper, log);
  }

  @Override
  public AgreementRepositoryImpl get() {
    // Arguments are evaluated left to right, so the dependencies are fetched in the constructor's
    // parameter order. That order must stay aligned with newInstance.
    return newInstance(ioProvider.get(), apiProvider.get(), storeProvider.get(), mapperProvider.get(), logProvider.get());
  }
}
