/*
 * Dagger factory that builds WifiStateManager from providers of ConnectivityManager and
 * WifiManager.
 */
package eu.eldenia.app.feature.connection.state;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WifiStateManager_Factory implements Factory<WifiStateManager> {
    private final Provider<ConnectivityManager> connectivityManagerProvider;

    private final Provider<WifiManager> wifiManagerProvider;

    public WifiStateManager_Factory(Provider<ConnectivityManager> connectivityManagerProvider, Provider<WifiManager> wifiManagerProvider) {
        this.connectivityManagerProvider = connectivityManagerProvider;
        this.wifiManagerProvider = wifiManagerProvider;
    }

    @Override
    public WifiStateManager get() {
        // Each call builds a new, separate manager, taking the current value from each provider.
        return new WifiStateManager(connectivityManagerProvider.get(), wifiManagerProvider.get());
    }

    /**
     * Wraps the two providers without calling them; nothing is built until get is called.
     */
    public static WifiStateManager_Factory create(Provider<ConnectivityManager> connectivityManagerProvider, Provider<WifiManager> wifiManagerProvider) {
        return new WifiStateManager_Factory(connectivityManagerProvider, wifiManagerProvider);
    }

    /**
     * Proxies {@link WifiStateManager#WifiStateManager(ConnectivityManager, WifiManager)}.
     */
    public static WifiStateManager newInstance(ConnectivityManager connectivityManager, WifiManager wifiManager) {
        // Builds a manager directly from instances, without going through providers.
        return new WifiStateManager(connectivityManager, wifiManager);
    }
}
