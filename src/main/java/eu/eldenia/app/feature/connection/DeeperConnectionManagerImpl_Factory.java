/*
 * Dagger factory for DeeperConnectionManagerImpl. It stores one provider for each constructor
 * dependency, nine in all. Each get() resolves every provider once, in constructor order, and then
 * builds a new manager through newInstance. This class never reuses a manager between get() calls,
 * so any sharing has to come from the providers themselves. The static create() builds the
 * factory, and the static newInstance() constructs a manager directly from dependencies that are
 * already at hand.
 */
package eu.eldenia.app.feature.connection;

import dagger.internal.Factory;

import eu.eldenia.app.feature.connection.conntroller.DeeperControllerFactory;
import eu.eldenia.app.feature.connection.pair.BluetoothPairManager;
import eu.eldenia.app.feature.connection.socket.DeeperConnectionDataProvider;
import eu.eldenia.app.feature.connection.state.ConnectionStateManager;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DeeperConnectionManagerImpl_Factory implements Factory<DeeperConnectionManagerImpl> {
  /**
   * Resolved only inside get(); the factory itself never runs anything on this dispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * The Wi-Fi and Bluetooth state managers share the type ConnectionStateManager, so only their
   * position tells them apart: swapping these two anywhere in this class would still compile but
   * would hand the manager the wrong transport.
   */
  private final Provider<ConnectionStateManager> wifiStateManagerProvider;

  private final Provider<ConnectionStateManager> bluetoothStateManagerProvider;

  private final Provider<SwitchToDeeperManager> switchToDeeperWifiManagerProvider;

  private final Provider<BluetoothPairManager> bluetoothPairManagerProvider;

  private final Provider<DeeperControllerFactory> deeperControllerFactoryProvider;

  private final Provider<DeeperConnectorProvider> deeperConnectorProvider;

  private final Provider<DeeperConnectionDataProvider> deeperConnectionDataProvider;

  /**
   * Typed by the interface, so whatever AvailableConnectionPredicate implementation this provider
   * returns is accepted as the last constructor argument.
   */
  private final Provider<AvailableConnectionPredicate> predicateProvider;

  public DeeperConnectionManagerImpl_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ConnectionStateManager> wifiStateManagerProvider,
      Provider<ConnectionStateManager> bluetoothStateManagerProvider,
      Provider<SwitchToDeeperManager> switchToDeeperWifiManagerProvider,
      Provider<BluetoothPairManager> bluetoothPairManagerProvider,
      Provider<DeeperControllerFactory> deeperControllerFactoryProvider,
      Provider<DeeperConnectorProvider> deeperConnectorProvider,
      Provider<DeeperConnectionDataProvider> deeperConnectionDataProvider,
      Provider<AvailableConnectionPredicate> predicateProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.wifiStateManagerProvider = wifiStateManagerProvider;
    this.bluetoothStateManagerProvider = bluetoothStateManagerProvider;
    this.switchToDeeperWifiManagerProvider = switchToDeeperWifiManagerProvider;
    this.bluetoothPairManagerProvider = bluetoothPairManagerProvider;
    this.deeperControllerFactoryProvider = deeperControllerFactoryProvider;
    this.deeperConnectorProvider = deeperConnectorProvider;
    this.deeperConnectionDataProvider = deeperConnectionDataProvider;
    this.predicateProvider = predicateProvider;
  }

  @Override
  public DeeperConnectionManagerImpl get() {
    // Every provider is resolved again on each call, so a provider that creates objects gives each
    // new manager its own fresh dependency.
    return newInstance(ioDispatcherProvider.get(), wifiStateManagerProvider.get(), bluetoothStateManagerProvider.get(), switchToDeeperWifiManagerProvider.get(), bluetoothPairManagerProvider.get(), deeperControllerFactoryProvider.get(), deeperConnectorProvider.get(), deeperConnectionDataProvider.get(), predicateProvider.get());
  }

  public static DeeperConnectionManagerImpl_Factory create(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ConnectionStateManager> wifiStateManagerProvider,
      Provider<ConnectionStateManager> bluetoothStateManagerProvider,
      Provider<SwitchToDeeperManager> switchToDeeperWifiManagerProvider,
      Provider<BluetoothPairManager> bluetoothPairManagerProvider,
      Provider<DeeperControllerFactory> deeperControllerFactoryProvider,
      Provider<DeeperConnectorProvider> deeperConnectorProvider,
      Provider<DeeperConnectionDataProvider> deeperConnectionDataProvider,
      Provider<AvailableConnectionPredicate> predicateProvider) {
    // Keeps the providers unresolved; nothing is built until get() is called.
    return new DeeperConnectionManagerImpl_Factory(ioDispatcherProvider, wifiStateManagerProvider, bluetoothStateManagerProvider, switchToDeeperWifiManagerProvider, bluetoothPairManagerProvider, deeperControllerFactoryProvider, deeperConnectorProvider, deeperConnectionDataProvider, predicateProvider);
  }

  public static DeeperConnectionManagerImpl newInstance(CoroutineDispatcher ioDispatcher,
      ConnectionStateManager wifiStateManager, ConnectionStateManager bluetoothStateManager,
      SwitchToDeeperManager switchToDeeperWifiManager, BluetoothPairManager bluetoothPairManager,
      DeeperControllerFactory deeperControllerFactory, DeeperConnectorProvider deeperConnectorProvider,
      DeeperConnectionDataProvider deeperConnectionDataProvider,
      AvailableConnectionPredicate predicate) {
    // Direct construction path for callers that already hold concrete dependencies; the Wi-Fi
    // state manager must come before the Bluetooth one.
    return new DeeperConnectionManagerImpl(ioDispatcher, wifiStateManager, bluetoothStateManager, switchToDeeperWifiManager, bluetoothPairManager, deeperControllerFactory, deeperConnectorProvider, deeperConnectionDataProvider, predicate);
  }
}
