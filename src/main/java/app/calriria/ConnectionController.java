package app.calriria;

import com.lanreren.deeper.sdk.core.DeeperController;

import eu.eldenia.features.connection.data.communicator.CommunicatorExchangeData;

import kotlin.coroutines.Continuation;

public interface ConnectionController {

    DeeperController getDeeperController();

    void sendRequest(CommunicatorExchangeData.Request request);

    et.g_2 getState();

    void disconnect();

    /**
     * The result may arrive through the continuation instead of the return value, as with suspend
     * calls.
     */
    Object exchange(ConnectionTarget connectionTarget, kotlinx.coroutines.CoroutineScope scope, Continuation continuation);
}
