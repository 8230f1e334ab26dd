/*
 * Maps a Wi-Fi connector to a platform network id; the implementation returns -1 when it finds
 * none.
 */
package eu.eldenia.app.feature.connection.configuration;

import eu.eldenia.app.feature.connection.dto.DeeperConnector;

public interface DeeperWifiConfigurationFactory {
    int getNetworkId(DeeperConnector.WifiConnector connector);
}
