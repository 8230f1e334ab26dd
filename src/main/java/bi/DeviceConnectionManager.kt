/*
 * Gathers what the app asks of the device link: lookups of the current device and its controllers,
 * flows of connection state and connection events, and commands that change sonar settings or
 * start calibration, statistics and scans. Callers read the connection through stateFlow or
 * getDevice and the per-device getters, and send commands through the set and change methods.
 * getHardwareInfo takes an index together with the DeviceState to read from.
 */
package bi

import app.device5.Device
import app.device5.DeviceConnection
import app.device5.DeviceState
import app.device5.SonarFrequency
import app.device5.Visualization
import com.lanreren.deeper.sdk.core.DeeperController
import com.lanreren.deeper.sdk.welmeno.HardwareInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import yh.ConnectionEvent

/**
 * The connection to the user's device (sonar, range extender or bait boat): which one is
 * connected, its states, and the requests sent to it.
 */
interface DeviceConnectionManager {
    fun getConnector(): Device?
    fun getDeeperController(): DeeperController?
    fun getSonarController(): DeeperController?
    fun reset()
    fun initWithScope(scope: CoroutineScope)
    val stateFlow: Flow<DeviceConnection>
    fun getEventFlow(): Flow<ConnectionEvent>
    fun getDevice(): DeviceState
    fun getWelmeNo(): DeviceState.WelmeNoState?
    fun getSonar(): DeviceState.SonarState?
    fun getHardwareInfo(index: Int, device: DeviceState): HardwareInfo?
    fun cancelCalibration()
    fun startCalibration()
    fun requestStatistics()
    fun startScan()
    fun changeFrequency(frequency: SonarFrequency)
    fun changeVisualization(visualization: Visualization)
    fun setAutoShallowMode(enabled: Boolean)
    fun setLowPowerMode(enabled: Boolean)
    fun setSonarStatus(enabled: Boolean)
    fun setNightFishing(enabled: Boolean)
    fun setSleep(enabled: Boolean)
    fun setAGPSData(data: ByteArray)
    /**
     * Takes seven settings in one call; sonar status, frequency, visualization, night fishing and
     * auto shallow mode also have single-setting calls above.
     */
    fun changeSolveLix(
        sonarEnabled: Boolean,
        frequency: SonarFrequency,
        visualization: Visualization,
        nightFishing: Boolean,
        autoShallow: Boolean,
        fishIcons: Boolean,
        fishDepth: Boolean
    )
    fun checkConnection()
    fun switchToConnector(connector: Device)
}
