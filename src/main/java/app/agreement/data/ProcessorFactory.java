/*
 * Supplies AgreementRepositoryImpl instances for Dagger. The constructor or create captures five
 * providers, and get() reads each one and hands the values to newInstance, which runs the
 * constructor. Each get() yields a fresh repository, while the providers decide whether the
 * dependencies behind it are shared.
 */
package app.agreement.data;

import app.auth5.AgreementStore;
import app.auth5.AgreementsDataSource;
import app.labels.AgreementMapper;
import app.merge.ListMerger;
import kotlinx.coroutines.CoroutineDispatcher;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ProcessorFactory implements Factory<AgreementRepositoryImpl> {
  public final Provider<CoroutineDispatcher> ioProvider;

  public final Provider<AgreementsDataSource> apiProvider;

  public final Provider<AgreementStore> storeProvider;

  public final Provider<AgreementMapper> mapperProvider;

  /**
   * Supplies the ListMerger that newInstance receives as its last argument, named log there.
   */
  public final Provider<ListMerger> logProvider;

  public ProcessorFactory(Provider<CoroutineDispatcher> ioProvider,
      Provider<AgreementsDataSource> apiProvider, Provider<AgreementStore> storeProvider,
      Provider<AgreementMapper> mapperProvider, Provider<ListMerger> logProvider) {
    this.ioProvider = ioProvider;
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
    this.mapperProvider = mapperProvider;
    this.logProvider = logProvider;
  }

  public static ProcessorFactory create(Provider<CoroutineDispatcher> ioProvider,
      Provider<AgreementsDataSource> apiProvider, Provider<AgreementStore> storeProvider,
      Provider<AgreementMapper> mapperProvider, Provider<ListMerger> logProvider) {
    return new ProcessorFactory(ioProvider, apiProvider, storeProvider, mapperProvider, logProvider);
  }

  public static AgreementRepositoryImpl newInstance(CoroutineDispatcher io, AgreementsDataSource api,
      AgreementStore store, AgreementMapper mapper, ListMerger log) {
    return new AgreementRepositoryImpl(io, api, store, mapper, log);
  }

  @Override
  public AgreementRepositoryImpl get() {
    // The argument order must match newInstance: io, api, store, mapper, then log. The providers
    // are read in that same order on every call.
    return newInstance(ioProvider.get(), apiProvider.get(), storeProvider.get(), mapperProvider.get(), logProvider.get());
  }
}
