/*
 * Supplies a WifiManager to Dagger from a Context by delegating to ConnectionModule.Companion
 * through the static provide method, which get() calls with the Context from the stored provider.
 */
package eu.eldenia.app.feature.connection.di;

import android.content.Context;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectionModule_ProvideWifiManagerFactory implements Factory<WifiManager> {
  private final Provider<Context> contextProvider;

  public ConnectionModule_ProvideWifiManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WifiManager get() {
    return provideWifiManager(contextProvider.get());
  }

  public static ConnectionModule_ProvideWifiManagerFactory create(Provider<Context> contextProvider) {
    return new ConnectionModule_ProvideWifiManagerFactory(contextProvider);
  }

  public static WifiManager provideWifiManager(Context context) {
    // A null WifiManager from the companion throws NullPointerException here, so get() either
    // returns a manager or fails.
    return Preconditions.checkNotNull(ConnectionModule.Companion.provideWifiManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
