/*
 * Dagger factory for BluetoothPairManagerImpl. The constructor and create only store the three
 * providers. get() reads the context, adapter and session factory from them and passes the results
 * to newInstance, which calls the manager constructor directly, so each get() builds a new
 * manager.
 */
package app.connection2;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import eu.eldenia.features.connection.data.manager.BluetoothPairManagerImpl;

public final class BluetoothPairManagerFactory implements dagger.internal.Factory {
  /**
   * With raw Provider types, only the casts in get() check what each provider yields.
   */
  public final javax.inject.Provider contextProvider;

  public final javax.inject.Provider adapterProvider;

  public final javax.inject.Provider sessionFactoryProvider;

  public BluetoothPairManagerFactory(javax.inject.Provider contextProvider,
      javax.inject.Provider adapterProvider,
      javax.inject.Provider sessionFactoryProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
    this.sessionFactoryProvider = sessionFactoryProvider;
  }

  public static BluetoothPairManagerFactory create(javax.inject.Provider contextProvider,
      javax.inject.Provider adapterProvider,
      javax.inject.Provider sessionFactoryProvider) {
    // The providers are not checked here; a null one fails only when get() calls it.
    return new BluetoothPairManagerFactory(contextProvider, adapterProvider, sessionFactoryProvider);
  }

  /**
   * sessionFactoryProvider must yield a SessionFactory, or the cast in get() throws.
   */
  public static BluetoothPairManagerImpl newInstance(Context context, BluetoothAdapter adapter,
      SessionFactory sessionFactory) {
    // Builds the manager directly from values already at hand, without any provider.
    return new BluetoothPairManagerImpl(context, adapter, sessionFactory);
  }

  @Override
  public BluetoothPairManagerImpl get() {
    // Provider order must match the constructor (context, adapter, sessionFactory), or a cast
    // throws.
    return newInstance((Context) contextProvider.get(), (BluetoothAdapter) adapterProvider.get(),
        (SessionFactory) sessionFactoryProvider.get());
  }
}
