/*
 * Builds a ConnectionRepository for Dagger from a Context: get() pulls the Context from the stored
 * provider and passes it to the static provide method, which delegates to
 * ConnectionModule.Companion and rejects null.
 */
package eu.eldenia.app.feature.connection.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.main.ConnectionRepository;

import javax.inject.Provider;

public final class ConnectionModule_ProvideConnectionRepositoryFactory implements Factory<ConnectionRepository> {
  private final Provider<Context> contextProvider;

  public ConnectionModule_ProvideConnectionRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectionRepository get() {
    // The Context is fetched anew on each call and no repository is kept in this class, so every
    // get() goes through the companion again.
    return provideConnectionRepository(contextProvider.get());
  }

  public static ConnectionModule_ProvideConnectionRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new ConnectionModule_ProvideConnectionRepositoryFactory(contextProvider);
  }

  public static ConnectionRepository provideConnectionRepository(Context context) {
    return Preconditions.checkNotNull(ConnectionModule.Companion.provideConnectionRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
