package app.connection2;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import eu.eldenia.features.connection.data.manager.BluetoothPairManagerImpl;

/**
 * Every get() builds a new BluetoothPairManagerImpl from a context, a BluetoothAdapter and a
 * SessionFactory.
 */
public final class BluetoothPairManagerFactory implements w7.d_2 {
  public final qp.a_2 contextProvider;

  public final qp.a_2 adapterProvider;

  public final qp.a_2 communicatorProvider;

  public BluetoothPairManagerFactory(qp.a_2 contextProvider,
      qp.a_2 adapterProvider,
      qp.a_2 communicatorProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
    this.communicatorProvider = communicatorProvider;
  }

  public static BluetoothPairManagerFactory create(qp.a_2 contextProvider,
      qp.a_2 adapterProvider,
      qp.a_2 communicatorProvider) {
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
