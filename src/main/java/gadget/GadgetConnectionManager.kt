package gadget

import app.boat.BoatFirmwareCPUId
import app.device5.DeviceConnection
import app.device5.DeviceState
import app.device5.SonarFrequency
import app.device5.Visualization
import com.lanreren.deeper.sdk.core.DeeperController
import com.lanreren.deeper.sdk.welmeno.HardwareInfo
import kotlinx.coroutines.flow.Flow

/**
 * The connection to the user's gadget (a sonar, a range extender or a bait boat): its state, its
 * connection events and its hardware.
 */
interface GadgetConnectionManager {
    /** The gadget's current state; DeviceState.NoneState while none is connected. */
    val state: DeviceState

    /** The connected sonar's state, or null while no sonar is connected. */
    val sonarState: DeviceState.SonarState?

    /** The connected gadget's sonar, or null while none is connected. */
    val connectedGadget: DeviceState.SonarState?

    /** The connection's events and the gadget's updates, as they come. */
    val stateFlow: Flow<DeviceConnection>

    fun observeConnectionState(): Flow<DeviceConnection>

    fun observeGadgetState(): Flow<DeviceConnection>

    // The same flow under the names other callers give it
    val events: Flow<DeviceConnection>
    val connectionStates: Flow<DeviceConnection>
    fun connectionState(): Flow<DeviceConnection>
    fun connectionUpdates(): Flow<DeviceConnection>
    fun getConnectionFlow(): Flow<DeviceConnection>

    /** Asks to connect to the gadget last connected to. */
    fun requestConnection()

    /** (Re)starts the bait boat's compass calibration, as the calibration's start and retry ask. */
    fun reconnect()

    /** Cancels the bait boat's compass calibration. */
    fun disconnect()

    /** The hardware of the gadget, or of one of a bait boat's processors; null when it has not answered. */
    fun getHardwareInfo(cpuId: BoatFirmwareCPUId = BoatFirmwareCPUId(0)): HardwareInfo?

    /** The hardware that the given state tells of; cpuId picks a bait boat's processor. */
    fun getHardwareInfo(cpuId: Int = 0, deviceState: DeviceState): HardwareInfo?

    /** The connected gadget's controller, or null while none is connected. */
    fun getDeeperController(): DeeperController?

    /** The connected sonar's own controller (a bait boat gives none), or null while none is connected. */
    fun getConnectedController(): DeeperController?

    // The settings the sonar is sent; each is dropped while no gadget is connected.
    fun changeFrequency(frequency: SonarFrequency)
    fun changeVisualization(visualization: Visualization)
    fun setAutoShallowMode(enabled: Boolean)
    fun setLowPowerMode(enabled: Boolean)
    fun setSonarStatus(enabled: Boolean)
    fun setNightFishing(enabled: Boolean)
}
