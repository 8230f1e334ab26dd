package app.connection2;

import app.device5.Device;

import kotlinx.coroutines.CoroutineScope;

import com.lanreren.deeper.sdk.core.DeeperController;

import eu.eldenia.features.connection.data.communicator.CommunicatorExchangeData;

public interface DeeperConnection {

    void connect();

    void disconnect();

    /**
     * DeviceControllerHolder extends this interface and adds a separate getController().
     */
    DeeperController getDeeperController();

    void sendCommand(Device device);

    et.g_2 getState();

    void setListener(CoroutineScope listener);

    void reset();

    void sendRequest(CommunicatorExchangeData.Request request);

}
