/*
 * Dagger factory for BluetoothStateManager that holds providers for the context, adapter and
 * predicate. get reads all three at call time and hands them to newInstance, which calls the
 * constructor, so each get returns a separate manager unless the component caches it. create wraps
 * the providers.
 */
package eu.eldenia.app.feature.connection.state;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import dagger.internal.Factory;

import eu.eldenia.app.feature.connection.AvailableConnectionPredicate;

import javax.inject.Provider;

public final class BluetoothStateManager_Factory implements Factory<BluetoothStateManager> {
  private final Provider<Context> contextProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<AvailableConnectionPredicate> predicateProvider;

  public BluetoothStateManager_Factory(Provider<Context> contextProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<AvailableConnectionPredicate> predicateProvider) {
    this.contextProvider = contextProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.predicateProvider = predicateProvider;
  }

  @Override
  public BluetoothStateManager get() {
    // Separate instances hold separate receivers and channels, so listening state is not shared
    // between them.
    return newInstance(contextProvider.get(), bluetoothAdapterProvider.get(), predicateProvider.get());
  }

  public static BluetoothStateManager_Factory create(Provider<Context> contextProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<AvailableConnectionPredicate> predicateProvider) {
    return new BluetoothStateManager_Factory(contextProvider, bluetoothAdapterProvider, predicateProvider);
  }

  /**
   * Usable without providers when the values are already at hand.
   */
  public static BluetoothStateManager newInstance(Context context,
      BluetoothAdapter bluetoothAdapter, AvailableConnectionPredicate predicate) {
    return new BluetoothStateManager(context, bluetoothAdapter, predicate);
  }
}
