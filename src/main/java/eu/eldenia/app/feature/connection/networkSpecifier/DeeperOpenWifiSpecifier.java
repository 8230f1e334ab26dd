/*
 * Builds an Android WifiNetworkSpecifier for a network without a passphrase. The SSID is the
 * connector name and the BSSID is the MAC address parsed by the base class.
 */
package eu.eldenia.app.feature.connection.networkSpecifier;

import android.net.wifi.WifiNetworkSpecifier;

import eu.eldenia.app.feature.connection.dto.DeeperConnector;

public final class DeeperOpenWifiSpecifier extends DeeperWifiSpecifier {

    private final WifiNetworkSpecifier wifiNetworkSpecifier;

    public DeeperOpenWifiSpecifier(final DeeperConnector.WifiConnector connector) {
        super(connector);
        // The base constructor has already parsed the MAC, so getMacAddress() is ready here. The
        // specifier is built once and returned unchanged on every call.
        wifiNetworkSpecifier = new WifiNetworkSpecifier.Builder()
                .setSsid(connector.getName())
                .setBssid(this.getMacAddress())
                .build();
    }

    @Override
    public WifiNetworkSpecifier getWifiNetworkSpecifier$app_release() {
        return wifiNetworkSpecifier;
    }
}
