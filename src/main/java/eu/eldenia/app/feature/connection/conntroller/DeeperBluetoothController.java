/*
 * Connects to a device over a Bluetooth RFCOMM socket and hands the socket's streams to a
 * communicator that runs the exchange. The communicator also provides the state flow and receives
 * the forwarded sonar commands. connect opens the socket and launches the main controller on the
 * input stream and the heartbeat controller with empty data, then starts the communicator with
 * both response flows. disconnect stops the communicator, cancels its job, stops both controllers
 * and closes the socket. The isConnecting flag, the communicator job and the socket are the state
 * these two calls share. The auto-shallow, low-power and AGPS members do nothing or return false.
 */
package eu.eldenia.app.feature.connection.conntroller;

import android.bluetooth.BluetoothSocket;

import com.lanreren.deeper.communication.DeeperJniFacade;

import timber.log.Timber;

import eu.eldenia.app.feature.connection.DeeperState;
import eu.eldenia.app.feature.connection.dto.DeeperConnector;
import eu.eldenia.app.feature.connection.firmwareupdate.FirmwareProvider;
import eu.eldenia.app.feature.connection.socket.HeartBeatController;
import eu.eldenia.app.feature.connection.socket.MainController;
import eu.eldenia.app.feature.developermode.logger.RawDataLogger;
import eu.eldenia.app.modules.sonar.settings.Frequency;
import eu.eldenia.app.modules.sonar.settings.Visualization;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;

public final class DeeperBluetoothController implements DeeperController {
  /**
   * Service record UUID passed to createRfcommSocketToServiceRecord when opening the socket.
   */
  private static final UUID DEEPER_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
  public static final Companion Companion = new Companion();
  private final Controller mainController;
  private final Controller heartBeatController;
  private final CoroutineDispatcher ioDispatcher;
  private final CoroutineDispatcher singleThreadDispatcher;
  private final Communicator communicator;
  /**
   * Job returned by startCommunicator; it is null before a successful connect and after
   * disconnect.
   */
  private Job communicatorJob;
  /**
   * True only while socket.connect() is blocking, so a second connect in that window returns true
   * without opening another socket.
   */
  private boolean isConnecting;
  /**
   * Assigned only after the communicator has started, so disconnect closes only a socket whose
   * streams are in use.
   */
  private BluetoothSocket socket;
  private final String macAddress;

  @Override
  public String getMacAddress() {
    return this.macAddress;
  }

  @Override
  public Flow<DeeperState> getDeeperDataFlow() {
    return this.communicator.getDeeperDataFlow();
  }

  @Override
  public Object connect(DeeperConnectionData connectionData, Continuation<? super Boolean> continuation) {
    // A connection attempt is already in progress.
    if (this.isConnecting) {
      return true;
    }
    // Any other subtype, such as the Wi-Fi data, throws instead of returning false.
    if (!(connectionData instanceof DeeperConnectionData.DeeperBluetoothConnectionData)) {
      throw new IllegalArgumentException("Failed requirement.");
    }
    DeeperConnectionData.DeeperBluetoothConnectionData data = (DeeperConnectionData.DeeperBluetoothConnectionData)connectionData;
    BluetoothSocket socket = null;
    try {
      socket = data.getDevice().createRfcommSocketToServiceRecord(DEEPER_UUID);
      // Set only after the socket exists, so a failure in createRfcommSocketToServiceRecord leaves
      // the flag false.
      this.isConnecting = true;
      socket.connect();
      this.isConnecting = false;
      InputStream inputStream = socket.getInputStream();
      OutputStream outputStream = socket.getOutputStream();
      // The controllers are launched on the input stream before the communicator starts, so their
      // response flows exist when it begins reading them.
      this.communicatorJob = this.communicator.startCommunicator(this.getControllers(inputStream), inputStream, outputStream);
      this.socket = socket;
    } catch (IOException e) {
      // Without this reset, every later connect would return true at the guard above and never try
      // again.
      this.isConnecting = false;
      // The socket is null if its creation threw; a close failure is only logged and the method
      // still returns false.
      if (socket != null) {
        try {
          socket.close();
        } catch (IOException closeException) {
          Timber.d(closeException);
        }
      }
      Timber.d(e);
      return false;
    }
    return true;
  }

  @Override
  public void disconnect() {
    try {
      // The communicator is stopped before its job is cancelled and before the socket under its
      // streams is closed.
      this.communicator.stopCommunicator();
      Job communicatorJob = this.communicatorJob;
      if (communicatorJob != null) {
        Job.DefaultImpls.cancel$default(communicatorJob, null, 1, null);
      }

      this.communicatorJob = null;
      this.mainController.stop();
      this.heartBeatController.stop();
      BluetoothSocket socket = this.socket;
      if (socket != null) {
        socket.close();
      }

      this.socket = null;
    } catch (IOException e) {
      // An IOException from close propagates unchecked, and this.socket is then left set because
      // the next assignment is skipped.
      throw sneakyThrow(e);
    }
  }

  @Override
  public void startToScan() {
    this.communicator.startToScan();
  }

  @Override
  public void setFrequency(Frequency frequency) {
    this.communicator.setFrequency(frequency);
  }

  @Override
  public void setVisualization(Visualization visualization) {
    this.communicator.setVisualization(visualization);
  }

  @Override
  public void sleep(boolean sleep) {
    this.communicator.sleep(sleep);
  }

  @Override
  public void enableNightFishing(boolean enable) {
    this.communicator.enableNightFishing(enable);
  }

  @Override
  public void changeSolveLix(Frequency frequency, Visualization visualization, boolean shallowMode, boolean inNightFishingTime, boolean autoShallowModeEnabled, boolean lowPowerModeEnabled) {
    this.communicator.changeSolveLix(frequency, visualization, shallowMode, inNightFishingTime, autoShallowModeEnabled, lowPowerModeEnabled);
  }

  @Override
  public boolean getAutoShallowModeEnabled() {
    return false;
  }

  @Override
  public boolean getLowPowerModeEnabled() {
    return false;
  }

  @Override
  public void setAutoShallowModeEnabled(boolean enable) {
  }

  @Override
  public void setLowPowerModeEnabled(boolean enable) {
  }

  @Override
  public void sendAGPSData(byte[] data) {
  }

  /**
   * Returns the main controller's flow first, fed by the socket input, then the heartbeat flow,
   * which gets no stream data.
   */
  private final List<Flow<CommunicationExchangeData.Response>> getControllers(InputStream inputStream) {
    ControllerData.Data data = new ControllerData.Data(inputStream);
    return CollectionsKt.listOf(this.mainController.launch(data), this.heartBeatController.launch(ControllerData.Empty.INSTANCE));
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked under erasure, so the original throwable escapes unchanged; the
    // RuntimeException return type lets callers write throw sneakyThrow(e).
    throw (T) thrown;
  }

  /**
   * The communicator gets a new DeeperJniFacade plus the given dispatchers, firmware provider and
   * logger; the MAC address is read from the connector once.
   */
  public DeeperBluetoothController(CoroutineDispatcher ioDispatcher, CoroutineDispatcher singleThreadDispatcher, DeeperConnector.BluetoothConnector deeperConnector, FirmwareProvider firmwareProvider, RawDataLogger rawDataLogger) {
    this.ioDispatcher = ioDispatcher;
    this.singleThreadDispatcher = singleThreadDispatcher;
    this.communicator = new CommunicatorController(ioDispatcher, singleThreadDispatcher, new DeeperJniFacade(), firmwareProvider, rawDataLogger);
    this.mainController = new MainController();
    this.heartBeatController = new HeartBeatController();
    this.macAddress = deeperConnector.getMacAddress();
  }

  /**
   * Holds no members; the private constructor leaves the static field as its only instance.
   */
  public static final class Companion {
    private Companion() {
    }
  }
}
