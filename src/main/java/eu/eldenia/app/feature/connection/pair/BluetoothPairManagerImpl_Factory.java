/*
 * Dagger factory that builds BluetoothPairManagerImpl from three providers. create wraps the
 * providers in a factory. get reads each provider at call time and passes the values to
 * newInstance, which calls the constructor, so every get call yields a new instance unless the
 * surrounding component caches it.
 */
package eu.eldenia.app.feature.connection.pair;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import dagger.internal.Factory;

import eu.eldenia.app.feature.connection.socket.DeeperConnectionDataProvider;

import javax.inject.Provider;

public final class BluetoothPairManagerImpl_Factory implements Factory<BluetoothPairManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<DeeperConnectionDataProvider> deeperConnectionDataProvider;

  public BluetoothPairManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<DeeperConnectionDataProvider> deeperConnectionDataProvider) {
    this.contextProvider = contextProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.deeperConnectionDataProvider = deeperConnectionDataProvider;
  }

  @Override
  public BluetoothPairManagerImpl get() {
    // Providers are read on every call, not in the constructor, so each instance gets whatever
    // values they supply at that moment.
    return newInstance(contextProvider.get(), bluetoothAdapterProvider.get(), deeperConnectionDataProvider.get());
  }

  public static BluetoothPairManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<DeeperConnectionDataProvider> deeperConnectionDataProvider) {
    return new BluetoothPairManagerImpl_Factory(contextProvider, bluetoothAdapterProvider, deeperConnectionDataProvider);
  }

  /**
   * Static, so the constructor can be called with values already in hand, without wrapping them in
   * providers.
   */
  public static BluetoothPairManagerImpl newInstance(Context context,
      BluetoothAdapter bluetoothAdapter, DeeperConnectionDataProvider deeperConnectionDataProvider) {
    return new BluetoothPairManagerImpl(context, bluetoothAdapter, deeperConnectionDataProvider);
  }
}
