/*
 * Declares how the app drives a Deeper device connection. It exposes the current connector, MAC
 * address, device info and a flow of connection states. Its commands start and stop state
 * listening, scan, switch connectors, send AGPS data, sleep and change sonar settings.
 */
package eu.eldenia.app.feature.connection

import eu.eldenia.app.feature.connection.dto.DeeperConnector
import eu.eldenia.app.modules.deeper.model.Frequency
import eu.eldenia.app.modules.deeper.model.Visualization
import kotlinx.coroutines.flow.Flow

interface DeeperConnectionManager {
    val deeperConnector: DeeperConnector?
    val macAddress: String?
    val deeperInfo: DeeperInfo?
    val stateFlow: Flow<DeeperState>
    /**
     * These flags are also passed explicitly to changeSolveLix.
     */
    var autoShallowModeEnabled: Boolean
    var lowPowerModeEnabled: Boolean

    fun startDeeperConnectionStateListener()
    fun stopDeeperConnectionStateListener()
    fun startDeeperScan()
    fun switchToDeeperConnector(connector: DeeperConnector)
    fun sendAGPSData(data: ByteArray)
    fun sleep(deeperOn: Boolean)
    fun enableNightFishing(value: Boolean)
    /**
     * Takes frequency, visualization and both mode flags in one call, where setFrequency and
     * setVisualization each change a single setting.
     */
    fun changeSolveLix(
        frequency: Frequency,
        visualization: Visualization,
        autoShallowModeEnabled: Boolean,
        lowPowerModeEnabled: Boolean,
        isDriftMode: Boolean,
        isInReplay: Boolean
    )
    fun setFrequency(frequency: Frequency)
    fun setVisualization(visualization: Visualization)
    /**
     * macAddress defaults to null, so callers may omit it.
     */
    fun destroyConnection(macAddress: String? = null)
}
