/*
 * Exposes the BluetoothAdapter built by ConnectionModule.Companion as a Dagger Factory whose
 * single instance comes from InstanceHolder.
 */
package eu.eldenia.app.feature.connection.di;

import android.bluetooth.BluetoothAdapter;

import dagger.internal.Factory;

public final class ConnectionModule_ProvideBluetoothAdapterFactory implements Factory<BluetoothAdapter> {
  @Override
  public BluetoothAdapter get() {
    return provideBluetoothAdapter();
  }

  public static ConnectionModule_ProvideBluetoothAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BluetoothAdapter provideBluetoothAdapter() {
    // Returned as is, with no Preconditions check, so whatever the companion returns, null
    // included, reaches the caller.
    return ConnectionModule.Companion.provideBluetoothAdapter();
  }

  private static final class InstanceHolder {
    private static final ConnectionModule_ProvideBluetoothAdapterFactory INSTANCE = new ConnectionModule_ProvideBluetoothAdapterFactory();
  }
}
