/*
 * Dagger Factory for ConnectionIssuesExplanationImpl. It keeps one Provider per constructor
 * dependency and resolves all three whenever an instance is requested.
 */
package eu.eldenia.app.feature.connection.issuesexplanation;

import dagger.internal.Factory;

import eu.eldenia.app.feature.connection.state.BluetoothStateManager;
import eu.eldenia.app.feature.connection.state.WifiStateManager;
import eu.eldenia.app.main.ConnectorManager;

import javax.inject.Provider;

public final class ConnectionIssuesExplanationImpl_Factory implements Factory<ConnectionIssuesExplanationImpl> {
  private final Provider<ConnectorManager> connectorManagerProvider;

  private final Provider<WifiStateManager> wifiStateManagerProvider;

  private final Provider<BluetoothStateManager> bluetoothStateManagerProvider;

  public ConnectionIssuesExplanationImpl_Factory(Provider<ConnectorManager> connectorManagerProvider,
      Provider<WifiStateManager> wifiStateManagerProvider,
      Provider<BluetoothStateManager> bluetoothStateManagerProvider) {
    this.connectorManagerProvider = connectorManagerProvider;
    this.wifiStateManagerProvider = wifiStateManagerProvider;
    this.bluetoothStateManagerProvider = bluetoothStateManagerProvider;
  }

  @Override
  public ConnectionIssuesExplanationImpl get() {
    // Calls each provider on every get(), then builds a new instance; this factory keeps no
    // instance between calls.
    return newInstance(connectorManagerProvider.get(), wifiStateManagerProvider.get(), bluetoothStateManagerProvider.get());
  }

  /**
   * Returns a new factory on every call. The providers are only stored here and are first used in
   * get().
   */
  public static ConnectionIssuesExplanationImpl_Factory create(
      Provider<ConnectorManager> connectorManagerProvider,
      Provider<WifiStateManager> wifiStateManagerProvider,
      Provider<BluetoothStateManager> bluetoothStateManagerProvider) {
    return new ConnectionIssuesExplanationImpl_Factory(connectorManagerProvider, wifiStateManagerProvider, bluetoothStateManagerProvider);
  }

  /**
   * Builds the object directly from ready dependencies, bypassing the providers, in the same
   * argument order as the constructor.
   */
  public static ConnectionIssuesExplanationImpl newInstance(ConnectorManager connectorManager,
      WifiStateManager wifiStateManager, BluetoothStateManager bluetoothStateManager) {
    return new ConnectionIssuesExplanationImpl(connectorManager, wifiStateManager, bluetoothStateManager);
  }
}
