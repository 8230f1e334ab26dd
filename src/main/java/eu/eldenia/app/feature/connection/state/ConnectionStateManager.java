/*
 * Contract for one transport: switching its radio, opening and closing a stream of ConnectionState
 * events, reading the current link, and listing connectors the phone could use.
 */
package eu.eldenia.app.feature.connection.state;

import eu.eldenia.app.feature.connection.dto.DeeperConnector;

import java.util.Collection;

import kotlinx.coroutines.flow.Flow;

/**
 * Helper class for handling connection state
 */
public interface ConnectionStateManager {
    void turnOn();

    void turnOff();

    boolean isTurnedOn();

    Flow<ConnectionState> startListening();

    void stopListening();

    String getCurrentlyConnectedName();

    String getCurrentlyConnectedMac();

    Collection<DeeperConnector> listPossibleConnectors();
}
