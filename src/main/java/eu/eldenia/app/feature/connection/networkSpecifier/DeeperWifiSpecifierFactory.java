/*
 * Turns a Wi-Fi connector into the WifiNetworkSpecifier to request the matching network with.
 */
package eu.eldenia.app.feature.connection.networkSpecifier;

import android.net.wifi.WifiNetworkSpecifier;

import eu.eldenia.app.feature.connection.dto.DeeperConnector;

public interface DeeperWifiSpecifierFactory {
    WifiNetworkSpecifier getWifiSpecifier(DeeperConnector.WifiConnector connector);
}
