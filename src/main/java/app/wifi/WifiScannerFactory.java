package app.wifi;

import android.net.wifi.WifiManager;

import w7.d_2;

public final class WifiScannerFactory implements d_2 {
    public final qp.a_2 wifiManagerProvider;

    public WifiScannerFactory(qp.a_2 provider) {
        this.wifiManagerProvider = provider;
    }

    public static WifiScannerFactory create(qp.a_2 provider) {
        return new WifiScannerFactory(provider);
    }

    public static WifiConnectorFactory provide(WifiManager wifiManager) {
        return new WifiConnectorFactory(wifiManager);
    }

    /**
     * Builds a new WifiConnectorFactory on every call from whatever WifiManager the provider
     * returns.
     */
    @Override
    public WifiConnectorFactory get() {
        return provide((WifiManager) this.wifiManagerProvider.get());
    }
}
