/*
 * Dagger factory that builds a WifiMonitor, not a type named after the factory, from a
 * ConnectivityManager and a WifiManager. Each comes from its own raw provider, and newInstance
 * takes them in that order.
 */
package connectivity;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WifiStateManagerFactory implements Factory {
   public final Provider connectivityProvider;
   public final Provider wifiProvider;

   public WifiStateManagerFactory(Provider connectivityProvider, Provider wifiProvider) {
      this.connectivityProvider = connectivityProvider;
      this.wifiProvider = wifiProvider;
   }

   public static WifiStateManagerFactory create(Provider connectivityProvider, Provider wifiProvider) {
      return new WifiStateManagerFactory(connectivityProvider, wifiProvider);
   }

   public static WifiMonitor newInstance(ConnectivityManager connectivityManager, WifiManager wifiManager) {
      return new WifiMonitor(connectivityManager, wifiManager);
   }

   /**
    * Both providers are asked on every call, the connectivity one first, and a new WifiMonitor is
    * returned; a mismatched provider type fails its cast with ClassCastException.
    */
   @Override
   public WifiMonitor get() {
      return newInstance((ConnectivityManager)this.connectivityProvider.get(), (WifiManager)this.wifiProvider.get());
   }
}
