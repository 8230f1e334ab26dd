/*
 * Dagger factory for DeeperWifiConfigurationFactoryImpl: create wraps the WifiManager provider
 * once, and each get reads that provider and passes the value to newInstance.
 */
package eu.eldenia.app.feature.connection.configuration;

import android.net.wifi.WifiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeeperWifiConfigurationFactoryImpl_Factory implements Factory<DeeperWifiConfigurationFactoryImpl> {
  private final Provider<WifiManager> wifiManagerProvider;

  public DeeperWifiConfigurationFactoryImpl_Factory(Provider<WifiManager> wifiManagerProvider) {
    this.wifiManagerProvider = wifiManagerProvider;
  }

  @Override
  public DeeperWifiConfigurationFactoryImpl get() {
    return newInstance(wifiManagerProvider.get());
  }

  public static DeeperWifiConfigurationFactoryImpl_Factory create(
      Provider<WifiManager> wifiManagerProvider) {
    return new DeeperWifiConfigurationFactoryImpl_Factory(wifiManagerProvider);
  }

  /**
   * Builds the implementation straight from a WifiManager without going through any provider.
   */
  public static DeeperWifiConfigurationFactoryImpl newInstance(WifiManager wifiManager) {
    return new DeeperWifiConfigurationFactoryImpl(wifiManager);
  }
}
