package app.connection2;

import android.bluetooth.BluetoothAdapter;

/**
 * Despite the name, this yields a BluetoothConnection built from the adapter, with a new one per
 * get().
 */
public final class BluetoothAdapterFactory implements w7.d_2 {
  public final qp.a_2 adapterProvider;

  public BluetoothAdapterFactory(qp.a_2 adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static BluetoothAdapterFactory create(qp.a_2 adapterProvider) {
    return new BluetoothAdapterFactory(adapterProvider);
  }

  public static BluetoothConnection newInstance(BluetoothAdapter adapter) {
    return new BluetoothConnection(adapter);
  }

  @Override
  public BluetoothConnection get() {
    return newInstance((BluetoothAdapter) adapterProvider.get());
  }
}
