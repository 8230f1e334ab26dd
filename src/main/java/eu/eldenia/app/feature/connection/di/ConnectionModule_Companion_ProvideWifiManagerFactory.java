/*
 * Dagger factory for the WifiManager binding: get() takes a Context from its provider and passes
 * it to the static method, which asks ConnectionModule.Companion for the manager.
 */
package eu.eldenia.app.feature.connection.di;

import android.content.Context;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectionModule_Companion_ProvideWifiManagerFactory implements Factory<WifiManager> {
  private final Provider<Context> contextProvider;

  public ConnectionModule_Companion_ProvideWifiManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WifiManager get() {
    return provideWifiManager(contextProvider.get());
  }

  public static ConnectionModule_Companion_ProvideWifiManagerFactory create(
      Provider<Context> contextProvider) {
    return new ConnectionModule_Companion_ProvideWifiManagerFactory(contextProvider);
  }

  /**
   * This fails with a NullPointerException when the module returns null, so a WifiManager returned
   * here is never null.
   */
  public static WifiManager provideWifiManager(Context context) {
    return Preconditions.checkNotNullFromProvides(ConnectionModule.Companion.provideWifiManager(context));
  }
}
