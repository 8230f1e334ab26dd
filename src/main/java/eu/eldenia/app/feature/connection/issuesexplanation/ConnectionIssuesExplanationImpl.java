/*
 * Chooses which ConnectionIssueExplanationData to show for a DeeperState. Setters store the last
 * known model, process and battery level. getConnectionIssue reads these together with the
 * connector and the Wi-Fi and Bluetooth on/off state. Call the setters before asking for an issue,
 * or the UNKNOWN defaults set in the constructor are used. The mutable fields have no
 * synchronization.
 */
package eu.eldenia.app.feature.connection.issuesexplanation;

import device.DeeperModel;

import eu.eldenia.app.domain.connection.ConnectionStatus;
import eu.eldenia.app.feature.connection.DeeperState;
import eu.eldenia.app.feature.connection.state.BluetoothStateManager;
import eu.eldenia.app.feature.connection.state.WifiStateManager;
import eu.eldenia.app.main.ConnectorManager;
import eu.eldenia.app.modules.device.process.DeeperProcess;

public final class ConnectionIssuesExplanationImpl implements ConnectionIssuesExplanation{

    private final ConnectorManager connectorManager;
    private final WifiStateManager wifiStateManager;
    private final BluetoothStateManager bluetoothStateManager;

    /**
     * Holds UNKNOWN_BATTERY (-1) until setDeeperBatteryLevel is called; the battery check skips
     * that value.
     */
    private int currentDeeperBatteryLevel;
    private DeeperProcess currentDeeperProcess;
    private DeeperModel currentDeeperModel;


    public ConnectionIssuesExplanationImpl(
            ConnectorManager connectorManager,
            WifiStateManager wifiStateManager,
            BluetoothStateManager bluetoothStateManager
    ) {
        this.connectorManager = connectorManager;
        this.wifiStateManager = wifiStateManager;
        this.bluetoothStateManager = bluetoothStateManager;
        this.currentDeeperBatteryLevel = UNKNOWN_BATTERY;
        this.currentDeeperProcess = DeeperProcess.UNKNOWN;
        this.currentDeeperModel = DeeperModel.UNKNOWN;
    }

    /**
     * Only NotConnected states get a status: no connector means no device was found at all,
     * otherwise one exists but is not linked. Every other state yields null.
     */
    private ConnectionStatus getToStatus(DeeperState state) {
        if (state instanceof DeeperState.NotConnected) {
            return connectorManager.getConnector() == null ?
                    ConnectionStatus.NoDeeperFound.INSTANCE :
                    ConnectionStatus.NotConnected.INSTANCE;
        } else {
            return null;
        }
    }

    @Override
    public void setDeeperModel(DeeperModel deeperModel) {
        this.currentDeeperModel = deeperModel;
    }

    @Override
    public void setDeeperBatteryLevel(int batteryLevel) {
        this.currentDeeperBatteryLevel = batteryLevel;
    }

    @Override
    public void setDeeperProcess(DeeperProcess process) {
        this.currentDeeperProcess = process;
    }

    @Override
    public ConnectionIssueExplanationData getConnectionIssue(DeeperState stateFrom) {
        // AlreadyConnected is tested first and wins. A NotConnected state then splits on the
        // connector, and getToStatus may run twice. Any other state returns null, so callers must
        // handle that.
        return
                stateFrom instanceof DeeperState.AlreadyConnected
                        ? ConnectionIssueExplanationData.ConnectedToOtherDevice.INSTANCE
                        : getToStatus(stateFrom) instanceof ConnectionStatus.NoDeeperFound
                ? ConnectionIssueExplanationData.NoDeeperFound.INSTANCE
                : getToStatus(stateFrom) instanceof ConnectionStatus.NotConnected
                ? handleNotConnectedState()
                : null;
    }

    /**
     * Checks run in priority order and the first match wins. Example: Bluetooth model, Bluetooth
     * on, Wi-Fi on, battery 3, process OUT_OF_WATER gives BatteryEmpty, since 3 <= 4 is tested
     * before the process. With battery -1 the same inputs give DeeperIsOutOfWater.
     */
    private ConnectionIssueExplanationData handleNotConnectedState() {
        ConnectionIssueExplanationData issueExplanationData;
        // The Bluetooth check applies only to models that report usesBluetooth; the Wi-Fi check
        // below runs for every model.
        if (currentDeeperModel.usesBluetooth() && !bluetoothStateManager.isTurnedOn()) {
            issueExplanationData = ConnectionIssueExplanationData.NotConnected.INSTANCE;
        } else if (!wifiStateManager.isTurnedOn()) {
            issueExplanationData = ConnectionIssueExplanationData.NotConnected.INSTANCE;
        } else if (currentDeeperBatteryLevel != UNKNOWN_BATTERY && currentDeeperBatteryLevel <= CRITICAL_BATTERY_LEVEL) {
            issueExplanationData = ConnectionIssueExplanationData.BatteryEmpty.INSTANCE;
        } else if (currentDeeperProcess == DeeperProcess.OUT_OF_WATER) {
            issueExplanationData = ConnectionIssueExplanationData.DeeperIsOutOfWater.INSTANCE;
        } else {
            issueExplanationData = ConnectionIssueExplanationData.NotConnected.INSTANCE;
        }

        return issueExplanationData;
    }

    /**
     * Battery levels from 0 through 4 count as empty.
     */
    private static final int CRITICAL_BATTERY_LEVEL = 4;
    private static final int UNKNOWN_BATTERY = -1;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}
    }
}
