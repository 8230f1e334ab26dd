/*
 * Turns a Context into a ConnectivityManager for Dagger; get() reads the Context provider and
 * forwards it to the static method, which calls ConnectionModule.Companion and rejects a null
 * result.
 */
package eu.eldenia.app.feature.connection.di;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectionModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final Provider<Context> contextProvider;

  public ConnectionModule_ProvideConnectivityManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager(contextProvider.get());
  }

  public static ConnectionModule_ProvideConnectivityManagerFactory create(
      Provider<Context> contextProvider) {
    return new ConnectionModule_ProvideConnectivityManagerFactory(contextProvider);
  }

  public static ConnectivityManager provideConnectivityManager(Context context) {
    // Throws NullPointerException with this message if the companion returns null, so callers of
    // get() never receive a null manager.
    return Preconditions.checkNotNull(ConnectionModule.Companion.provideConnectivityManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
