/*
 * Dagger factory that builds a BluetoothStateManager from three raw providers: an Android Context,
 * a BluetoothAdapter and a SettingsStore. get resolves them and passes them to newInstance, which
 * calls the constructor in that same order.
 */
package connectivity;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import eu.eldenia.features.connection.data.tracker.BluetoothStateManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.storage.SettingsStore;

public final class BluetoothStateManagerFactory implements Factory {
   public final Provider contextProvider;
   public final Provider adapterProvider;
   public final Provider settingsProvider;

   public BluetoothStateManagerFactory(Provider contextProvider, Provider adapterProvider, Provider settingsProvider) {
      this.contextProvider = contextProvider;
      this.adapterProvider = adapterProvider;
      this.settingsProvider = settingsProvider;
   }

   public static BluetoothStateManagerFactory create(Provider contextProvider, Provider adapterProvider, Provider settingsProvider) {
      return new BluetoothStateManagerFactory(contextProvider, adapterProvider, settingsProvider);
   }

   public static BluetoothStateManager newInstance(Context context, BluetoothAdapter adapter, SettingsStore settings) {
      return new BluetoothStateManager(context, adapter, settings);
   }

   /**
    * Java evaluates the arguments left to right, so the context, adapter and settings providers
    * are asked in that order on every call. Each value is cast, so a provider wired to the wrong
    * slot fails here with ClassCastException rather than at compile time.
    */
   @Override
   public BluetoothStateManager get() {
      return newInstance((Context)this.contextProvider.get(), (BluetoothAdapter)this.adapterProvider.get(), (SettingsStore)this.settingsProvider.get());
   }
}
