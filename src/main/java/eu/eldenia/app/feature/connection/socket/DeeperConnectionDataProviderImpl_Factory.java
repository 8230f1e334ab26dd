/*
 * Dagger factory for DeeperConnectionDataProviderImpl. get reads the adapter provider on each call
 * and builds a new instance through newInstance; create wraps a provider in a factory.
 */
package eu.eldenia.app.feature.connection.socket;

import android.bluetooth.BluetoothAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeeperConnectionDataProviderImpl_Factory implements Factory<DeeperConnectionDataProviderImpl> {
  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  public DeeperConnectionDataProviderImpl_Factory(
      Provider<BluetoothAdapter> bluetoothAdapterProvider) {
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
  }

  @Override
  public DeeperConnectionDataProviderImpl get() {
    // A null adapter is passed through, and the built instance then fails only when asked for
    // Bluetooth data.
    return newInstance(bluetoothAdapterProvider.get());
  }

  public static DeeperConnectionDataProviderImpl_Factory create(
      Provider<BluetoothAdapter> bluetoothAdapterProvider) {
    return new DeeperConnectionDataProviderImpl_Factory(bluetoothAdapterProvider);
  }

  public static DeeperConnectionDataProviderImpl newInstance(BluetoothAdapter bluetoothAdapter) {
    return new DeeperConnectionDataProviderImpl(bluetoothAdapter);
  }
}
