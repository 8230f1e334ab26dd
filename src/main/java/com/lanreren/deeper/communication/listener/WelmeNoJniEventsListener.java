package com.lanreren.deeper.communication.listener;

import com.lanreren.deeper.communication.ByteContainer;

/**
 * The bait boat SDK's callbacks: the native side calls them while it handles the bytes, heartbeats
 * and requests that WelmeNoJniFacade passes it. Handles are native DeeperInfo and MissionProgress
 * addresses; reset starts the listener's change tracking afresh for the next session.
 */
public interface WelmeNoJniEventsListener {
    void reset();

    ByteContainer getOutputContainer(int requiredLength);

    void onConnectionEstablished(long deeperInfoHandle);

    void onDeeperInfoChanged(long deeperInfoHandle);

    void onSessionEnded();

    void onCalibrationStatusChanged(int stage, int status);

    void onCalibrationProgressChanged(int stage, float progress);

    String provideFirmwareUpdateMessage(int deeperModel);

    byte[] getBoatBootloaderBinary(int cpuId);

    int getBoatFWUpdateVersion(int cpuId);

    int getBoatFWUpdateBootloaderVersion(int cpuId);

    byte[] getBoatFileBinary(int cpuId);

    void onBoatFirmwareUpdate(int cpuId, boolean isUploading);

    void reportFwUpdateFailed();

    void reportFwUpdateFinished();

    void reportFwUpdateProgress(float progress);

    void reportFwUpdateStarted(String updateMessage);

    byte[] updateFileBinary(int deeperModel);

    int updateFileVersion(int deeperModel);

    void reportGpsStatus(int gpsStatus);

    void reportHdop(int hdop);

    void reportLocation(double latitude, double longitude);

    void onBoatMileageReceived(float mileageInMeters);

    void welmeNoDidReachPoint(int targetIndex);

    void welmeNoMissionProgressChanged(long missionProgressHandle);

    void welmeNoMissionTypeChanged(int missionType);

    void welmeNoDidSetHomePoint(double latitude, double longitude);

    void reportSonarIsAlreadyConnected();

    void reportReceivedData(float depth, float gain, float[] fishDepths, byte[] fishSizes, byte[] detailedData,
            long colorMatrix, byte frequency, float weedHeight, byte[] compressedData, int algorithm, float temperature);
}
