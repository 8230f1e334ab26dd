package app.connection2;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import eu.eldenia.features.connection.data.manager.BluetoothPairManagerImpl;

/**
 * Every get() builds a new BluetoothPairManagerImpl from a context, a BluetoothAdapter and a
 * SessionFactory.
 */
public final class BluetoothPairManagerFactory implements dagger.internal.Factory {
  public final javax.inject.Provider contextProvider;

  public final javax.inject.Provider adapterProvider;

  public final javax.inject.Provider communicatorProvider;

  public BluetoothPairManagerFactory(javax.inject.Provider contextProvider,
      javax.inject.Provider adapterProvider,
      javax.inject.Provider communicatorProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
    this.communicatorProvider = communicatorProvider;
  }

  public static BluetoothPairManagerFactory create(javax.inject.Provider contextProvider,
      javax.inject.Provider adapterProvider,
      javax.inject.Provider communicatorProvider) {
    return new BluetoothPairManagerFactory(contextProvider, adapterProvider, communicatorProvider);
  }

  /**
   * The parameter is named communicator, but its type is SessionFactory. communicatorProvider must
   * yield that type.
   */
  public static BluetoothPairManagerImpl newInstance(Context context, BluetoothAdapter adapter,
      SessionFactory communicator) {
    return new BluetoothPairManagerImpl(context, adapter, communicator);
  }

  @Override
  public BluetoothPairManagerImpl get() {
    // Provider order must match the constructor (context, adapter, communicator), or a cast
    // throws.
    return newInstance((Context) contextProvider.get(), (BluetoothAdapter) adapterProvider.get(),
        (SessionFactory) communicatorProvider.get());
  }
}
