package app.connection2;

import app.device5.Device;

import bt.k0_2;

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

    void setListener(k0_2 listener);

    void reset();

    void sendRequest(CommunicatorExchangeData.Request request);

}
