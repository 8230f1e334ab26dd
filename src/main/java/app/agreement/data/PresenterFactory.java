/*
 * Builds AuthenticationRepository objects for Dagger. The constructor or create stores three
 * providers. Each get() asks every provider for a value and passes the values to newInstance,
 * which calls the repository constructor, so every call yields a new repository.
 */
package app.agreement.data;

import app.auth5.AuthStore;
import app.auth5.UserRemoteSource;
import kotlinx.coroutines.CoroutineDispatcher;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class PresenterFactory implements Factory<AuthenticationRepository> {
  public final Provider<CoroutineDispatcher> ioProvider;

  public final Provider<AuthStore> authPreferencesProvider;

  public final Provider<UserRemoteSource> authRemoteDataSourceProvider;

  public PresenterFactory(Provider<CoroutineDispatcher> ioProvider,
      Provider<AuthStore> authPreferencesProvider,
      Provider<UserRemoteSource> authRemoteDataSourceProvider) {
    this.ioProvider = ioProvider;
    this.authPreferencesProvider = authPreferencesProvider;
    this.authRemoteDataSourceProvider = authRemoteDataSourceProvider;
  }

  public static PresenterFactory create(Provider<CoroutineDispatcher> ioProvider,
      Provider<AuthStore> authPreferencesProvider,
      Provider<UserRemoteSource> authRemoteDataSourceProvider) {
    return new PresenterFactory(ioProvider, authPreferencesProvider, authRemoteDataSourceProvider);
  }

  /**
   * Takes ready dependencies instead of providers, for callers that already hold the objects.
   */
  public static AuthenticationRepository newInstance(CoroutineDispatcher io, AuthStore authPreferences,
      UserRemoteSource authRemoteDataSource) {
    return new AuthenticationRepository(io, authPreferences, authRemoteDataSource);
  }

  @Override
  public AuthenticationRepository get() {
    // Providers are queried left to right in argument order, once per call.
    return newInstance(ioProvider.get(), authPreferencesProvider.get(), authRemoteDataSourceProvider.get());
  }
}
