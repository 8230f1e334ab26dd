/*
 * Dagger factory that builds a SwitchToDeeperManager from five dependencies: a coroutine
 * dispatcher, the WifiManager, the ConnectivityManager, and the Wi-Fi configuration and
 * network-specifier factories. get() resolves each Provider in constructor order and passes the
 * values to the static provideSwitchToDeeperManager. That method calls ConnectionModule.Companion
 * and rejects a null result. The factory keeps only Provider references, so what each get() call
 * receives depends on how those providers are bound.
 */
package eu.eldenia.app.feature.connection.di;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.feature.connection.SwitchToDeeperManager;
import eu.eldenia.app.feature.connection.configuration.DeeperWifiConfigurationFactory;
import eu.eldenia.app.feature.connection.networkSpecifier.DeeperWifiSpecifierFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ConnectionModule_Companion_ProvideSwitchToDeeperManagerFactory implements Factory<SwitchToDeeperManager> {
  /**
   * The provider fields are stored unresolved, and nothing is fetched until get() runs.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<WifiManager> wifiManagerProvider;

  private final Provider<DeeperWifiConfigurationFactory> wifiConfigurationFactoryProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<DeeperWifiSpecifierFactory> wifiSpecifierFactoryProvider;

  /**
   * The constructor keeps the providers exactly as given, and none of them is checked for null
   * here.
   */
  public ConnectionModule_Companion_ProvideSwitchToDeeperManagerFactory(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<WifiManager> wifiManagerProvider,
      Provider<DeeperWifiConfigurationFactory> wifiConfigurationFactoryProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<DeeperWifiSpecifierFactory> wifiSpecifierFactoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.wifiManagerProvider = wifiManagerProvider;
    this.wifiConfigurationFactoryProvider = wifiConfigurationFactoryProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.wifiSpecifierFactoryProvider = wifiSpecifierFactoryProvider;
  }

  @Override
  public SwitchToDeeperManager get() {
    // The providers are resolved in parameter order on every call, so a failing provider stops
    // construction before the module method runs.
    return provideSwitchToDeeperManager(dispatcherProvider.get(), wifiManagerProvider.get(), wifiConfigurationFactoryProvider.get(), connectivityManagerProvider.get(), wifiSpecifierFactoryProvider.get());
  }

  /**
   * This is the static creation entry point; it passes the five providers positionally to the
   * constructor, so their order must match the constructor parameters.
   */
  public static ConnectionModule_Companion_ProvideSwitchToDeeperManagerFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<WifiManager> wifiManagerProvider,
      Provider<DeeperWifiConfigurationFactory> wifiConfigurationFactoryProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<DeeperWifiSpecifierFactory> wifiSpecifierFactoryProvider) {
    return new ConnectionModule_Companion_ProvideSwitchToDeeperManagerFactory(dispatcherProvider, wifiManagerProvider, wifiConfigurationFactoryProvider, connectivityManagerProvider, wifiSpecifierFactoryProvider);
  }

  public static SwitchToDeeperManager provideSwitchToDeeperManager(CoroutineDispatcher dispatcher,
      WifiManager wifiManager, DeeperWifiConfigurationFactory wifiConfigurationFactory,
      ConnectivityManager connectivityManager, DeeperWifiSpecifierFactory wifiSpecifierFactory) {
    return Preconditions.checkNotNullFromProvides(ConnectionModule.Companion.provideSwitchToDeeperManager(dispatcher, wifiManager, wifiConfigurationFactory, connectivityManager, wifiSpecifierFactory));
  }
}
