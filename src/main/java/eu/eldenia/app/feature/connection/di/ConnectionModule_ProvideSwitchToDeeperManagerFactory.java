/*
 * Assembles a SwitchToDeeperManager for Dagger from five dependencies: a CoroutineDispatcher,
 * WifiManager, DeeperWifiConfigurationFactory, ConnectivityManager and DeeperWifiSpecifierFactory.
 * Each is held as a Provider and resolved only when get() runs; get() then hands them to the
 * static provide method, which calls ConnectionModule.Companion and rejects a null result. The
 * static methods can also be called directly to build a manager outside the graph.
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

public final class ConnectionModule_ProvideSwitchToDeeperManagerFactory implements Factory<SwitchToDeeperManager> {
  /**
   * None of the five providers is touched in the constructor, so building this factory triggers no
   * dependency construction.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<WifiManager> wifiManagerProvider;

  private final Provider<DeeperWifiConfigurationFactory> wifiConfigurationFactoryProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<DeeperWifiSpecifierFactory> wifiSpecifierFactoryProvider;

  public ConnectionModule_ProvideSwitchToDeeperManagerFactory(
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<WifiManager> wifiManagerProvider,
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
    // Providers are queried left to right in parameter order on every call, so each get() may
    // yield a new manager and fresh dependencies, depending on how those providers are scoped.
    return provideSwitchToDeeperManager(dispatcherProvider.get(), wifiManagerProvider.get(), wifiConfigurationFactoryProvider.get(), connectivityManagerProvider.get(), wifiSpecifierFactoryProvider.get());
  }

  public static ConnectionModule_ProvideSwitchToDeeperManagerFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<WifiManager> wifiManagerProvider,
      Provider<DeeperWifiConfigurationFactory> wifiConfigurationFactoryProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<DeeperWifiSpecifierFactory> wifiSpecifierFactoryProvider) {
    return new ConnectionModule_ProvideSwitchToDeeperManagerFactory(dispatcherProvider, wifiManagerProvider, wifiConfigurationFactoryProvider, connectivityManagerProvider, wifiSpecifierFactoryProvider);
  }

  public static SwitchToDeeperManager provideSwitchToDeeperManager(CoroutineDispatcher dispatcher,
      WifiManager wifiManager, DeeperWifiConfigurationFactory wifiConfigurationFactory,
      ConnectivityManager connectivityManager, DeeperWifiSpecifierFactory wifiSpecifierFactory) {
    // A null return from the companion throws NullPointerException with this message instead of
    // reaching the caller of get().
    return Preconditions.checkNotNull(ConnectionModule.Companion.provideSwitchToDeeperManager(dispatcher, wifiManager, wifiConfigurationFactory, connectivityManager, wifiSpecifierFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
