package eu.eldenia.app.feature.connection;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import dagger.a.c_2;

import javax.a.a_2;

/**
 * Creates a separate BluetoothScanner, with its own receiver and channel, on every get().
 */
public final class BluetoothScanner_Factory implements c_2<BluetoothScanner> {
  private final a_2<Context> contextProvider;

  private final a_2<BluetoothAdapter> bluetoothAdapterProvider;

  public BluetoothScanner_Factory(a_2<Context> contextProvider,
      a_2<BluetoothAdapter> bluetoothAdapterProvider) {
    this.contextProvider = contextProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
  }

  @Override
  public BluetoothScanner get() {
    // The adapter may be null; the scanner accepts that and skips scanning.
    return newInstance(contextProvider.get(), bluetoothAdapterProvider.get());
  }

  public static BluetoothScanner_Factory create(a_2<Context> contextProvider,
      a_2<BluetoothAdapter> bluetoothAdapterProvider) {
    return new BluetoothScanner_Factory(contextProvider, bluetoothAdapterProvider);
  }

  public static BluetoothScanner newInstance(Context context, BluetoothAdapter bluetoothAdapter) {
    return new BluetoothScanner(context, bluetoothAdapter);
  }
}
