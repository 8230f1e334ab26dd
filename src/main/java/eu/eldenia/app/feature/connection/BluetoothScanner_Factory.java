/*
 * Dagger factory for BluetoothScanner: get takes a Context and a BluetoothAdapter from its
 * providers and passes them to newInstance, which calls the constructor; the adapter may be null,
 * which the scanner accepts.
 */
package eu.eldenia.app.feature.connection;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BluetoothScanner_Factory implements Factory<BluetoothScanner> {
  private final Provider<Context> contextProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  public BluetoothScanner_Factory(Provider<Context> contextProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider) {
    this.contextProvider = contextProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
  }

  /**
   * Creates a new scanner on each call; whether the context and adapter are shared depends on the
   * providers.
   */
  @Override
  public BluetoothScanner get() {
    return newInstance(contextProvider.get(), bluetoothAdapterProvider.get());
  }

  public static BluetoothScanner_Factory create(Provider<Context> contextProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider) {
    return new BluetoothScanner_Factory(contextProvider, bluetoothAdapterProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies.
   */
  public static BluetoothScanner newInstance(Context context, BluetoothAdapter bluetoothAdapter) {
    return new BluetoothScanner(context, bluetoothAdapter);
  }
}
