/*
 * Dagger factory that builds a ConnectionRepository from a Context by calling
 * ConnectionModule.Companion, and resolves the Context provider again on each get() call.
 */
package eu.eldenia.app.feature.connection.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.main.ConnectionRepository;

import javax.inject.Provider;

public final class ConnectionModule_Companion_ProvideConnectionRepositoryFactory implements Factory<ConnectionRepository> {
  private final Provider<Context> contextProvider;

  public ConnectionModule_Companion_ProvideConnectionRepositoryFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectionRepository get() {
    return provideConnectionRepository(contextProvider.get());
  }

  public static ConnectionModule_Companion_ProvideConnectionRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new ConnectionModule_Companion_ProvideConnectionRepositoryFactory(contextProvider);
  }

  /**
   * get() and direct callers both use this static path; checkNotNullFromProvides throws a
   * NullPointerException if the module returns null, so a ConnectionRepository returned here is
   * never null.
   */
  public static ConnectionRepository provideConnectionRepository(Context context) {
    return Preconditions.checkNotNullFromProvides(ConnectionModule.Companion.provideConnectionRepository(context));
  }
}
