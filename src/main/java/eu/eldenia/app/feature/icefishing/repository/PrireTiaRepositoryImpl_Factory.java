/*
 * Supplies PrireTiaRepositoryImpl objects to Dagger from two injected providers, one for a
 * CoroutineDispatcher and one for a PrireTiaDataSource. get() resolves both providers and hands
 * the results to newInstance, which calls the repository constructor. create is the static entry
 * point that wraps the two providers in a factory. In IceFishingModule, PrireTiaDataSource is
 * bound to LocalPrireTiaDataSource.
 */
package eu.eldenia.app.feature.icefishing.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import eu.eldenia.app.modules.datasession.datasource.PrireTiaDataSource;

public final class PrireTiaRepositoryImpl_Factory implements Factory<PrireTiaRepositoryImpl> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<PrireTiaDataSource> dataSourceProvider;

  public PrireTiaRepositoryImpl_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<PrireTiaDataSource> dataSourceProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public PrireTiaRepositoryImpl get() {
    // Both providers are resolved on every call, so each get() builds a new repository. The
    // argument order must match the PrireTiaRepositoryImpl constructor.
    return newInstance(dispatcherProvider.get(), dataSourceProvider.get());
  }

  public static PrireTiaRepositoryImpl_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<PrireTiaDataSource> dataSourceProvider) {
    return new PrireTiaRepositoryImpl_Factory(dispatcherProvider, dataSourceProvider);
  }

  /**
   * newInstance skips the providers, so callers must supply the dispatcher and data source
   * themselves, in the same order as the constructor.
   */
  public static PrireTiaRepositoryImpl newInstance(CoroutineDispatcher dispatcher,
      PrireTiaDataSource dataSource) {
    return new PrireTiaRepositoryImpl(dispatcher, dataSource);
  }
}
