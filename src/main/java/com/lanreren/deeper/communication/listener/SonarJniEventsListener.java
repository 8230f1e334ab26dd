package com.lanreren.deeper.communication.listener;

import com.lanreren.deeper.communication.ByteContainer;

/**
 * The sonar SDK's callbacks: the native side calls them while it handles the bytes, heartbeats and
 * requests that SonarJniFacade passes it. Handles are native DeeperInfo addresses.
 */
public interface SonarJniEventsListener {
    ByteContainer getOutputContainer(int requiredLength);

    void onConnectionEstablished(long deeperInfoHandle);

    void onDeeperInfoChanged(long deeperInfoHandle);

    void onSessionEnded();

    String provideFirmwareUpdateMessage(int deeperModel);

    void reportFwUpdateFailed();

    void reportFwUpdateFinished();

    void reportFwUpdateProgress(float progress);

    void reportFwUpdateStarted(String updateMessage);

    void reportGpsStatus(int gpsStatus);

    void reportHdop(int hdop);

    void reportLocation(double latitude, double longitude);

    void reportReceivedData(float depth, float gain, float[] fishDepths, byte[] fishSizes, byte[] detailedData,
            long colorMatrix, byte frequency, float weedHeight, byte[] compressedData, int algorithm, float temperature);

    void reportSonarIsAlreadyConnected();

    void reportTooShallowToDeep(boolean tooShallow);

    byte[] updateFileBinary(int deeperModel);

    int updateFileVersion(int deeperModel);
}
