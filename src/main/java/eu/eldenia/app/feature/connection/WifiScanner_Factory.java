package eu.eldenia.app.feature.connection;

import android.content.Context;
import android.net.wifi.WifiManager;

import dagger.a.c_2;

import javax.a.a_2;

/**
 * Each get() yields a separate WifiScanner with its own registration state, so stopScan must go to
 * the instance that started the scan.
 */
public final class WifiScanner_Factory implements c_2<WifiScanner> {
  private final a_2<Context> contextProvider;

  private final a_2<WifiManager> wifiManagerProvider;

  public WifiScanner_Factory(a_2<Context> contextProvider,
      a_2<WifiManager> wifiManagerProvider) {
    this.contextProvider = contextProvider;
    this.wifiManagerProvider = wifiManagerProvider;
  }

  @Override
  public WifiScanner get() {
    return newInstance(contextProvider.get(), wifiManagerProvider.get());
  }

  public static WifiScanner_Factory create(a_2<Context> contextProvider,
      a_2<WifiManager> wifiManagerProvider) {
    return new WifiScanner_Factory(contextProvider, wifiManagerProvider);
  }

  public static WifiScanner newInstance(Context context, WifiManager wifiManager) {
    return new WifiScanner(context, wifiManager);
  }
}
