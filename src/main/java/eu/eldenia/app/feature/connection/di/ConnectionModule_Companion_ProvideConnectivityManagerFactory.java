/*
 * Dagger factory that produces the ConnectivityManager from a Context through
 * ConnectionModule.Companion; each get() asks the Context provider again and delegates to the
 * static method.
 */
package eu.eldenia.app.feature.connection.di;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectionModule_Companion_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final Provider<Context> contextProvider;

  public ConnectionModule_Companion_ProvideConnectivityManagerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager(contextProvider.get());
  }

  public static ConnectionModule_Companion_ProvideConnectivityManagerFactory create(
      Provider<Context> contextProvider) {
    return new ConnectionModule_Companion_ProvideConnectivityManagerFactory(contextProvider);
  }

  /**
   * checkNotNullFromProvides turns a null result from the module into a NullPointerException
   * instead of injecting null, and the static form lets callers pass a Context directly.
   */
  public static ConnectivityManager provideConnectivityManager(Context context) {
    return Preconditions.checkNotNullFromProvides(ConnectionModule.Companion.provideConnectivityManager(context));
  }
}
