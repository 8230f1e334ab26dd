/*
 * Dagger factory that builds a new WifiConnectorFactory around a WifiManager fetched from the held
 * provider on every get; provide does the same for a manager already in hand.
 */
package app.wifi;

import android.net.wifi.WifiManager;

import dagger.internal.Factory;

public final class WifiScannerFactory implements Factory {
    public final javax.inject.Provider wifiManagerProvider;

    public WifiScannerFactory(javax.inject.Provider provider) {
        this.wifiManagerProvider = provider;
    }

    public static WifiScannerFactory create(javax.inject.Provider provider) {
        return new WifiScannerFactory(provider);
    }

    public static WifiConnectorFactory provide(WifiManager wifiManager) {
        return new WifiConnectorFactory(wifiManager);
    }

    @Override
    public WifiConnectorFactory get() {
        // The raw provider's value is cast, so anything other than a WifiManager throws
        // ClassCastException here.
        return provide((WifiManager) this.wifiManagerProvider.get());
    }
}
