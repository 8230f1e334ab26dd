package app.data;

import database.ScanSessionDatabaseProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger factory; each get() builds a new ScanDurationRepository from a dispatcher and a store.
 */
public final class RepositoryProvider implements Factory<ScanDurationRepository> {
  public final Provider<CoroutineDispatcher> apiProvider;

  public final Provider<ScanSessionDatabaseProvider> storeProvider;

  public RepositoryProvider(Provider<CoroutineDispatcher> apiProvider,
      Provider<ScanSessionDatabaseProvider> storeProvider) {
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
  }

  public static RepositoryProvider create(Provider<CoroutineDispatcher> apiProvider,
      Provider<ScanSessionDatabaseProvider> storeProvider) {
    return new RepositoryProvider(apiProvider, storeProvider);
  }

  /**
   * Static path for callers that already hold both values.
   */
  public static ScanDurationRepository provide(CoroutineDispatcher api,
      ScanSessionDatabaseProvider store) {
    return new ScanDurationRepository(api, store);
  }

  @Override
  public ScanDurationRepository get() {
    // The dispatcher provider is asked before the store provider, and both are asked on every
    // call.
    return provide(apiProvider.get(), storeProvider.get());
  }
}
