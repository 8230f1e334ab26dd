/*
 * Dagger factory that builds SwitchToDeeperWifiManager from three injected providers: a coroutine
 * dispatcher, the platform WifiManager and the Wi-Fi configuration factory. The component keeps
 * one factory, made through create. Each get call reads the current values from the providers and
 * passes them to newInstance, so whether a dependency is shared or rebuilt depends on how its
 * provider is scoped, not on this class.
 */
package eu.eldenia.app.feature.connection;

import android.net.wifi.WifiManager;

import dagger.internal.Factory;

import eu.eldenia.app.feature.connection.configuration.DeeperWifiConfigurationFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SwitchToDeeperWifiManager_Factory implements Factory<SwitchToDeeperWifiManager> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<WifiManager> wifiManagerProvider;

  private final Provider<DeeperWifiConfigurationFactory> wifiConfigurationFactoryProvider;

  public SwitchToDeeperWifiManager_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<WifiManager> wifiManagerProvider,
      Provider<DeeperWifiConfigurationFactory> wifiConfigurationFactoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.wifiManagerProvider = wifiManagerProvider;
    this.wifiConfigurationFactoryProvider = wifiConfigurationFactoryProvider;
  }

  @Override
  public SwitchToDeeperWifiManager get() {
    // The providers are read in constructor-argument order on every call, so an unscoped provider
    // yields a fresh dependency for each new manager.
    return newInstance(dispatcherProvider.get(), wifiManagerProvider.get(), wifiConfigurationFactoryProvider.get());
  }

  public static SwitchToDeeperWifiManager_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<WifiManager> wifiManagerProvider,
      Provider<DeeperWifiConfigurationFactory> wifiConfigurationFactoryProvider) {
    return new SwitchToDeeperWifiManager_Factory(dispatcherProvider, wifiManagerProvider, wifiConfigurationFactoryProvider);
  }

  /**
   * Builds the manager straight from ready values without touching any provider.
   */
  public static SwitchToDeeperWifiManager newInstance(CoroutineDispatcher dispatcher,
      WifiManager wifiManager, DeeperWifiConfigurationFactory wifiConfigurationFactory) {
    return new SwitchToDeeperWifiManager(dispatcher, wifiManager, wifiConfigurationFactory);
  }
}
