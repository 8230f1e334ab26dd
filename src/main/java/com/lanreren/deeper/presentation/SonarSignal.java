/*
 * One sonar reading as read-only values with a timestamp; the fish list and detailed bytes may be
 * null, and the source depends on the device model.
 */
package com.lanreren.deeper.presentation;

import androidx.annotation.Nullable;

import java.util.List;

import device.DeeperModel;
import app.model.ActionData;

public interface SonarSignal {
   long getTimestamp();

   SonarDataCharacteristic getSource(DeeperModel model);

   long getColorMatrix();

   float getDepth();

   float getWeedHeight();

   float getGain();

   float getTemperature();
   @Nullable
   List<ActionData> getFishes();
   @Nullable
   byte[] getDetailedData();
}
