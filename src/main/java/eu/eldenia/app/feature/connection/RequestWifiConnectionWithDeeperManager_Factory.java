/*
 * Dagger factory for RequestWifiConnectionWithDeeperManager that combines the platform
 * ConnectivityManager with a DeeperWifiSpecifierFactory; each get() resolves both providers and
 * constructs a new manager through newInstance.
 */
package eu.eldenia.app.feature.connection;

import android.net.ConnectivityManager;

import dagger.internal.Factory;

import eu.eldenia.app.feature.connection.networkSpecifier.DeeperWifiSpecifierFactory;

import javax.inject.Provider;

public final class RequestWifiConnectionWithDeeperManager_Factory implements Factory<RequestWifiConnectionWithDeeperManager> {
  /**
   * Android's ConnectivityManager, passed as the first argument; this factory never obtains it
   * from a Context itself.
   */
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<DeeperWifiSpecifierFactory> wifiSpecifierFactoryProvider;

  public RequestWifiConnectionWithDeeperManager_Factory(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<DeeperWifiSpecifierFactory> wifiSpecifierFactoryProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.wifiSpecifierFactoryProvider = wifiSpecifierFactoryProvider;
  }

  @Override
  public RequestWifiConnectionWithDeeperManager get() {
    return newInstance(connectivityManagerProvider.get(), wifiSpecifierFactoryProvider.get());
  }

  public static RequestWifiConnectionWithDeeperManager_Factory create(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<DeeperWifiSpecifierFactory> wifiSpecifierFactoryProvider) {
    // Stores the providers only; neither dependency is fetched until get() runs.
    return new RequestWifiConnectionWithDeeperManager_Factory(connectivityManagerProvider, wifiSpecifierFactoryProvider);
  }

  public static RequestWifiConnectionWithDeeperManager newInstance(
      ConnectivityManager connectivityManager, DeeperWifiSpecifierFactory wifiSpecifierFactory) {
    // Constructs the manager directly when both dependencies are already at hand, with no
    // providers involved.
    return new RequestWifiConnectionWithDeeperManager(connectivityManager, wifiSpecifierFactory);
  }
}
