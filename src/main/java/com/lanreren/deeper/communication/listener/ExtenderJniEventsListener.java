package com.lanreren.deeper.communication.listener;

import com.lanreren.deeper.communication.ByteContainer;

/**
 * The range extender SDK's callbacks: the native side calls them while it handles what
 * ExtenderJniFacade passes it. Handles are native DeeperInfo addresses.
 */
public interface ExtenderJniEventsListener {
    ByteContainer getOutputContainer(int requiredLength);

    void onConnectionEstablished(long deeperInfoHandle);

    void onDeeperInfoChanged(long deeperInfoHandle);

    void onSessionEnded();

    String provideFirmwareUpdateMessage(int deeperModel);

    void reportFwUpdateFailed();

    void reportFwUpdateFinished();

    void reportFwUpdateProgress(float progress);

    void reportFwUpdateStarted(String updateMessage);

    byte[] updateFileBinary(int deeperModel);

    int updateFileVersion(int deeperModel);
}
