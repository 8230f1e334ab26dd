/*
 * Maps a device model to its firmware description and the raw bytes of its file.
 */
package eu.eldenia.app.feature.connection.firmwareupdate;

import device.DeeperModel;

public interface FirmwareProvider {
  byte[] getFileBytes(DeeperModel deeperModel);

  FirmwareInfo getInfo(DeeperModel deeperModel);
}
