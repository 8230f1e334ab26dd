/*
 * Base for the Wi-Fi specifiers. It parses the connector's MAC address once at construction so
 * subclasses can pin the BSSID when they build their WifiNetworkSpecifier.
 */
package eu.eldenia.app.feature.connection.networkSpecifier;

import android.net.MacAddress;
import android.net.wifi.WifiNetworkSpecifier;

import eu.eldenia.app.feature.connection.dto.DeeperConnector;

public abstract class DeeperWifiSpecifier {

    private final MacAddress macAddress;

    public DeeperWifiSpecifier(final DeeperConnector connector) {
        // MacAddress.fromString throws IllegalArgumentException for a malformed string, so an
        // invalid connector fails here, before any subclass builds its specifier.
        macAddress = MacAddress.fromString(connector.getMacAddress());
    }

    protected final MacAddress getMacAddress() {
        return this.macAddress;
    }

    public abstract WifiNetworkSpecifier getWifiNetworkSpecifier$app_release();
}
