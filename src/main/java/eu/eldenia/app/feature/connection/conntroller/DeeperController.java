/*
 * Transport-independent contract for one device link: open and close it, observe its state as a
 * flow, and send sonar settings and commands. The Bluetooth implementation needs connect to
 * succeed before it forwards commands.
 */
package eu.eldenia.app.feature.connection.conntroller;

import eu.eldenia.app.feature.connection.DeeperState;
import eu.eldenia.app.modules.sonar.settings.Frequency;
import eu.eldenia.app.modules.sonar.settings.Visualization;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

public interface DeeperController {
  String getMacAddress();

  Flow<DeeperState> getDeeperDataFlow();

  /**
   * Follows the Kotlin suspend convention, so the Object is either the Boolean result or the
   * coroutine suspension marker.
   */
  Object connect(DeeperConnectionData connectionData, Continuation<? super Boolean> continuation);

  void disconnect();

  void startToScan();

  void setFrequency(Frequency frequency);

  void setVisualization(Visualization visualization);

  void sleep(boolean sleep);

  void enableNightFishing(boolean enable);

  void changeSolveLix(Frequency frequency, Visualization visualization, boolean shallowMode, boolean inNightFishingTime, boolean autoShallowModeEnabled, boolean lowPowerModeEnabled);

  boolean getAutoShallowModeEnabled();

  boolean getLowPowerModeEnabled();

  void setAutoShallowModeEnabled(boolean enable);

  void setLowPowerModeEnabled(boolean enable);

  void sendAGPSData(byte[] data);
}
