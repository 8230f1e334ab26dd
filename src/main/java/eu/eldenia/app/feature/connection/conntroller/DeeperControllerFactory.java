/*
 * Builds the DeeperController that matches the given connector.
 */
package eu.eldenia.app.feature.connection.conntroller;

import eu.eldenia.app.feature.connection.dto.DeeperConnector;

public interface DeeperControllerFactory {
   DeeperController create(DeeperConnector deeperConnector);
}
