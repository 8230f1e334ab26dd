/*
 * Dagger factory that builds a BluetoothConnection from the BluetoothAdapter its provider yields,
 * once per get() call.
 */
package app.connection2;

import android.bluetooth.BluetoothAdapter;

public final class BluetoothAdapterFactory implements dagger.internal.Factory {
  public final javax.inject.Provider adapterProvider;

  public BluetoothAdapterFactory(javax.inject.Provider adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static BluetoothAdapterFactory create(javax.inject.Provider adapterProvider) {
    return new BluetoothAdapterFactory(adapterProvider);
  }

  public static BluetoothConnection newInstance(BluetoothAdapter adapter) {
    return new BluetoothConnection(adapter);
  }

  @Override
  public BluetoothConnection get() {
    // Each call creates a new connection; the provider must yield a BluetoothAdapter, or the cast
    // throws ClassCastException.
    return newInstance((BluetoothAdapter) adapterProvider.get());
  }
}
