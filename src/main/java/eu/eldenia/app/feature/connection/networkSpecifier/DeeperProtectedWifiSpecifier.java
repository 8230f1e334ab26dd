/*
 * Builds an Android WifiNetworkSpecifier for a WPA2-protected network. It matches on the connector
 * name as SSID and the parsed MAC as BSSID, and every connection uses the one fixed passphrase
 * constant below.
 */
package eu.eldenia.app.feature.connection.networkSpecifier;

import android.net.wifi.WifiNetworkSpecifier;

import eu.eldenia.app.feature.connection.dto.DeeperConnector;

public final class DeeperProtectedWifiSpecifier extends DeeperWifiSpecifier
{
    /**
     * Shared by all protected connectors; a network using any other passphrase will not match this
     * specifier.
     */
    private static final String DEEPER_PASSWORD = "12345678";

    private final WifiNetworkSpecifier wifiNetworkSpecifier;

    public DeeperProtectedWifiSpecifier(final DeeperConnector.WifiConnector connector) {
        super(connector);
        // Setting the WPA2 passphrase is the only difference from DeeperOpenWifiSpecifier. The
        // SSID and BSSID come from the same sources.
        wifiNetworkSpecifier = new WifiNetworkSpecifier.Builder()
                .setSsid(connector.getName())
                .setBssid(this.getMacAddress())
                .setWpa2Passphrase(DEEPER_PASSWORD)
                .build();
    }

    @Override
    public WifiNetworkSpecifier getWifiNetworkSpecifier$app_release() {
        return wifiNetworkSpecifier;
    }

    public static final class Companion {
        private Companion() {}
    }

    public static final Companion Companion = new Companion();
}
