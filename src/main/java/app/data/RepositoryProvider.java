/*
 * Dagger factory that builds a ScanDurationRepository from a coroutine dispatcher and a
 * scan-session database provider. Each dependency comes from its own Provider, so the factory asks
 * for it only when a repository is requested.
 */
package app.data;

import database.ScanSessionDatabaseProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class RepositoryProvider implements Factory<ScanDurationRepository> {
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<ScanSessionDatabaseProvider> storeProvider;

  public RepositoryProvider(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ScanSessionDatabaseProvider> storeProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.storeProvider = storeProvider;
  }

  public static RepositoryProvider create(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ScanSessionDatabaseProvider> storeProvider) {
    return new RepositoryProvider(dispatcherProvider, storeProvider);
  }

  /**
   * Builds the repository directly from dependencies that are already resolved, without going
   * through the providers.
   */
  public static ScanDurationRepository provide(CoroutineDispatcher dispatcher,
      ScanSessionDatabaseProvider store) {
    return new ScanDurationRepository(dispatcher, store);
  }

  @Override
  public ScanDurationRepository get() {
    // Both providers are queried on every call and a fresh repository is built each time; nothing
    // here caches the result.
    return provide(dispatcherProvider.get(), storeProvider.get());
  }
}
