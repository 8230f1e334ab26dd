/*
 * Maps a ConnectionState to the DeeperConnector used for it.
 */
package eu.eldenia.app.feature.connection;

import eu.eldenia.app.feature.connection.dto.DeeperConnector;
import eu.eldenia.app.feature.connection.state.ConnectionState;

public interface DeeperConnectorProvider {

    DeeperConnector getConnector(ConnectionState connectionState);

}
