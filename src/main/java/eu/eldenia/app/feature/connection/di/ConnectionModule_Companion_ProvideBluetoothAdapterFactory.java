/*
 * Supplies the BluetoothAdapter binding from ConnectionModule.Companion through one shared factory
 * instance, and returns the module's result without a null check.
 */
package eu.eldenia.app.feature.connection.di;

import android.bluetooth.BluetoothAdapter;

import dagger.internal.Factory;

public final class ConnectionModule_Companion_ProvideBluetoothAdapterFactory implements Factory<BluetoothAdapter> {
  @Override
  public BluetoothAdapter get() {
    return provideBluetoothAdapter();
  }

  public static ConnectionModule_Companion_ProvideBluetoothAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BluetoothAdapter provideBluetoothAdapter() {
    return ConnectionModule.Companion.provideBluetoothAdapter();
  }

  /**
   * The JVM initializes this holder class on first access, so create() builds the single instance
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final ConnectionModule_Companion_ProvideBluetoothAdapterFactory INSTANCE = new ConnectionModule_Companion_ProvideBluetoothAdapterFactory();
  }
}
