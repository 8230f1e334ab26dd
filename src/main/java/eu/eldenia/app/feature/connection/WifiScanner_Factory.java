/*
 * Dagger factory for WifiScanner: get takes a Context and a WifiManager from its providers and
 * hands them to newInstance, which calls the constructor.
 */
package eu.eldenia.app.feature.connection;

import android.content.Context;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WifiScanner_Factory implements Factory<WifiScanner> {
  private final Provider<Context> contextProvider;

  private final Provider<WifiManager> wifiManagerProvider;

  public WifiScanner_Factory(Provider<Context> contextProvider,
      Provider<WifiManager> wifiManagerProvider) {
    this.contextProvider = contextProvider;
    this.wifiManagerProvider = wifiManagerProvider;
  }

  /**
   * Returns a new scanner on every call; the WifiManager must not be null, since the constructor
   * rejects it.
   */
  @Override
  public WifiScanner get() {
    return newInstance(contextProvider.get(), wifiManagerProvider.get());
  }

  public static WifiScanner_Factory create(Provider<Context> contextProvider,
      Provider<WifiManager> wifiManagerProvider) {
    return new WifiScanner_Factory(contextProvider, wifiManagerProvider);
  }

  /**
   * Direct construction without providers.
   */
  public static WifiScanner newInstance(Context context, WifiManager wifiManager) {
    return new WifiScanner(context, wifiManager);
  }
}
