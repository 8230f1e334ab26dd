/*
 * Contract for choosing the firmware update text shown for a device model.
 */
package eu.eldenia.app.feature.connection.firmwareupdate;

import device.DeeperModel;

public interface FirmwareMessageProvider {
  String getUpdateMessage(DeeperModel deeperModel);
}
