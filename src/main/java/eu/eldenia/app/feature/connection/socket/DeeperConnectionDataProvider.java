/*
 * Contract that turns a connector description into the data needed to open a connection over its
 * transport.
 */
package eu.eldenia.app.feature.connection.socket;

import eu.eldenia.app.feature.connection.conntroller.DeeperConnectionData;
import eu.eldenia.app.feature.connection.dto.DeeperConnector;

public interface DeeperConnectionDataProvider {
    DeeperConnectionData getDeeperConnectionData(DeeperConnector deeperConnector);
}
