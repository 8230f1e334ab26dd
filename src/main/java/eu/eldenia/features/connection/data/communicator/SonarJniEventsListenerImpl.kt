/*
 * Receives callbacks from the native sonar library and turns them into ConnectionStatus and
 * firmware-update events on the emitter it shares with SonarCommunicator. It also supplies the
 * native side with write buffers, appending ByteContainerImpl instances to the same outgoing queue
 * that SonarCommunicator drains. Firmware questions are answered from firmwareProvider by model
 * number. Device-info updates are split into derived events gated by change filters, and each
 * depth reading goes through a separate filter for the too-shallow-or-too-deep state. Every emit
 * uses tryEmit, so an event is dropped rather than waited on when the emitter's buffer is full.
 */
package eu.eldenia.features.connection.data.communicator

import com.lanreren.deeper.communication.ByteContainer
import com.lanreren.deeper.communication.listener.SonarJniEventsListener
import com.lanreren.deeper.sdk.core.DeeperInfo
import device.DeeperModel
import app.mission.events.ConnectionStatus
import app.mission.events.FailedState
import app.mission.events.FinishedState
import app.mission.events.UpdateStageStart
import app.mission.events.Progress
import app.firmware.SonarInfoSource
import app.device5.GadgetProcessState
import java.util.ArrayDeque
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger
import mappers.deeperFrequency
import mappers.gadgetState
import unnamed.DeviceFlows

internal class SonarJniEventsListenerImpl(
    private val emitter: MutableSharedFlow<ConnectionStatus>,
    private val outgoing: ArrayDeque<ByteContainer>,
    private val firmwareProvider: SonarInfoSource
) : SonarJniEventsListener {

    /**
     * All four candidate events are built, and all four filters are called, on every update,
     * whatever the other filters return. A candidate whose filter returns false becomes null and
     * is removed, so the list holds zero to four events in the order process, battery, shallow
     * mode, frequency. 0xFF is passed as the frequency when deeperFrequency returns null.
     */
    private fun DeeperInfo.getDerivedEvents(): List<ConnectionStatus> {
        val events: List<ConnectionStatus.Connection.DeviceData?> = listOf(
            ConnectionStatus.Connection.DeviceData.ProcessChanged(
                gadgetState(this).value
            ).takeIf { hasActiveProcessChanged(this) },
            ConnectionStatus.Connection.DeviceData.BatteryStateChanged(
                this.batteryLevel.toInt(),
                this.isCharging,
            ).takeIf { hasBatteryLevelChanged(this) },
            ConnectionStatus.Connection.DeviceData.ShallowMode(
                this.shallowMode,
                deeperFrequency(this)?.value ?: 0xFF
            ).takeIf { hasShallowModeChanged(this) },
            ConnectionStatus.Connection.DeviceData.FrequencyChanged(
                deeperFrequency(this)?.value ?: 0xFF
            ).takeIf { hasScanningFrequencyChanged(this) }
        )
        return events.filterNotNull()
    }

    /**
     * These are vars, but in this class only the depth filter below is ever reassigned.
     */
    private var hasActiveProcessChanged: (DeeperInfo) -> Boolean =
        DeviceFlows.modelChangeFilter()
    private var hasBatteryLevelChanged: (DeeperInfo) -> Boolean =
        DeviceFlows.batteryFlagsChangeFilter()
    private var hasShallowModeChanged: (DeeperInfo) -> Boolean = DeviceFlows.startStateChangeFilter()
    private var hasScanningFrequencyChanged: (DeeperInfo) -> Boolean =
        DeviceFlows.deviceStateChangeFilter()
    private var hasTooShallowOrTooDeepStatusChanged: (Float) -> Boolean =
        DeviceFlows.stableFloatFilter()

    /**
     * Returns the last container while it has room for requiredLength; otherwise it appends a new
     * one of at least PREFERRED_CONTAINER_SIZE. For example, a request for 10 bytes when the last
     * container has 4 free adds a container sized to the larger of 10 and
     * PREFERRED_CONTAINER_SIZE.
     */
    override fun getOutputContainer(requiredLength: Int): ByteContainer {
        var container = outgoing.peekLast()
        if (container == null || requiredLength > container.availableBufferLength()) {
            container = ByteContainerImpl(requiredLength.coerceAtLeast(PREFERRED_CONTAINER_SIZE))
            outgoing.addLast(container)
        }
        return container
    }

    override fun onConnectionEstablished(deeperInfoHandle: Long) {
        val deeperInfo = DeeperInfo(deeperInfoHandle, false)
        Logger.info("onConnectionEstablished() called with: deeperInfo = [${deeperInfo.getString()}]")
        emitter.tryEmit(
            ConnectionStatus.Connection.ConnectionEstablished(deeperInfo)
        )
    }

    override fun onDeeperInfoChanged(deeperInfoHandle: Long) {
        val info = DeeperInfo(deeperInfoHandle, false)
        Logger.info("onDeeperInfoChanged() called with: deeperInfo = [${info.getString()}]")
        // The full info event is emitted before any derived event, so collectors see it first.
        listOf(
            ConnectionStatus.Connection.DeviceData.OnDeeperInfoChanged(info),
            *info.getDerivedEvents().toTypedArray()
        ).forEach {
            emitter.tryEmit(it)
        }
        if (gadgetState(info).value == GadgetProcessState.OUT_OF_WATER.value) {
            hasTooShallowOrTooDeepStatusChanged =
                DeviceFlows.stableFloatFilter() // start over with a fresh filter while out of water
        }
    }

    override fun onSessionEnded() {
        Logger.info("onSessionEnded() called")
    }

    /**
     * The model number is mapped with DeeperModel.fromValue before firmwareProvider is asked.
     */
    override fun provideFirmwareUpdateMessage(deeperModel: Int): String {
        return firmwareProvider.getInfo(DeeperModel.fromValue(deeperModel)).updateMessage
    }

    override fun reportFwUpdateFailed() {
        emitter.tryEmit(FailedState)
    }

    override fun reportFwUpdateFinished() {
        emitter.tryEmit(FinishedState)
    }

    override fun reportFwUpdateProgress(progress: Float) {
        emitter.tryEmit(Progress(progress))
    }

    override fun reportFwUpdateStarted(updateMessage: String) {
        emitter.tryEmit(
            UpdateStageStart(updateMessage),
        )
    }

    override fun reportGpsStatus(gpsStatus: Int) {
        emitter.tryEmit(
            ConnectionStatus.Connection.DeviceData.DeviceGpsStatus(gpsStatus),
        )
    }

    override fun reportHdop(hdop: Int) {
        emitter.tryEmit(
            ConnectionStatus.Connection.DeviceData.DeviceHdopData(hdop),
        )
    }

    override fun reportLocation(latitude: Double, longitude: Double) {
        emitter.tryEmit(
            ConnectionStatus.Connection.DeviceData.DeviceGpsData(latitude, longitude),
        )
    }

    override fun reportReceivedData(
        depth: Float,
        gain: Float,
        fishDepths: FloatArray?,
        fishSizes: ByteArray?,
        detailedData: ByteArray?,
        colorMatrix: Long,
        frequency: Byte,
        weedHeight: Float,
        compressedData: ByteArray?,
        algorithm: Int,
        temperature: Float
    ) {
        // Inside with, this is depth. A non-finite depth (NaN or infinite) marks the
        // too-shallow-or-too-deep state, and the filter decides whether the state is reported. For
        // example, a NaN reading emits ToShallowTooDeep(true) only when the filter returns true,
        // and it never produces RawData.
        with(depth) {
            if (hasTooShallowOrTooDeepStatusChanged(depth)) {
                emitter.tryEmit(
                    ConnectionStatus.Connection.DeviceData.ToShallowTooDeep(!this.isFinite())
                )
            }
            if (this.isFinite()) {
                emitter.tryEmit(
                    ConnectionStatus.Connection.DeviceData.RawData(
                        depth = depth,
                        gain = gain,
                        fishDepths = fishDepths,
                        fishSizes = fishSizes,
                        detailedData = detailedData,
                        colorMatrix = colorMatrix,
                        frequency = frequency,
                        algorithm = algorithm,
                        weedHeight = weedHeight,
                        compressedData = compressedData,
                        temperature = temperature
                    )
                )
            }
        }
    }

    override fun reportSonarIsAlreadyConnected() {
        emitter.tryEmit(
            ConnectionStatus.Connection.AlreadyConnected
        )
    }

    /**
     * This state is emitted directly, without passing through the depth filter.
     */
    override fun reportTooShallowToDeep(tooShallow: Boolean) {
        emitter.tryEmit(ConnectionStatus.Connection.DeviceData.ToShallowTooDeep(tooShallow))
    }

    /**
     * Supplies the native side with the firmware file bytes for the given model number.
     */
    override fun updateFileBinary(deeperModel: Int): ByteArray {
        return firmwareProvider.getFileBytes(DeeperModel.fromValue(deeperModel))
    }

    override fun updateFileVersion(deeperModel: Int): Int {
        return firmwareProvider.getInfo(DeeperModel.fromValue(deeperModel)).versionCode
    }
}
