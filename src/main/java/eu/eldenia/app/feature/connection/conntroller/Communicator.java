/*
 * Contract for the device channel. startCommunicator takes the two streams and a list of response
 * flows and returns the Job that runs the exchange. getDeeperDataFlow exposes device state, and
 * each remaining method issues a single command whose arguments match a Request type in
 * CommunicationExchangeData.
 */
package eu.eldenia.app.feature.connection.conntroller;

import eu.eldenia.app.feature.connection.DeeperState;
import eu.eldenia.app.modules.sonar.settings.Frequency;
import eu.eldenia.app.modules.sonar.settings.Visualization;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.Job;

public interface Communicator {
    /**
     * The returned Job is the handle to the running session.
     */
    Job startCommunicator(List<? extends Flow<? extends CommunicationExchangeData.Response>> inputs, InputStream inputStream, OutputStream outputStream);

    Flow<DeeperState> getDeeperDataFlow();

    /**
     * Declared to throw IOException, so callers must deal with a failure while the channel is shut
     * down.
     */
    void stopCommunicator() throws IOException;

    void sleep(boolean turnOn);

    void enableNightFishing(boolean enable);

    void setVisualization(Visualization visualization);

    void setFrequency(Frequency frequency);

    void startToScan();

    /**
     * Parameter order matches the ChangeSolveLix constructor.
     */
    void changeSolveLix(Frequency frequency, Visualization visualization, boolean gpsOn, boolean ledActive, boolean isAutoShallowModeActive, boolean isLowPowerModeActive);

    void setLowPowerEnabled(boolean enable);

    void setAutoShallowMode(boolean enable);

    void setAGPSData(byte[] data);
}
