/*
 * Turns callbacks from the extender's native layer into ConnectionStatus events on the shared
 * flow. It supplies firmware version, binary and update message from SonarInfoSource by model
 * number. It also hands out byte containers that the communicator later writes from the shared
 * deque. Info callbacks wrap the native handle in DeeperInfo, then append state and battery events
 * only when the matching change filter accepts the new info.
 */
package eu.eldenia.features.connection.data.communicator

import app.firmware.SonarInfoSource
import app.mission.events.ConnectionStatus
import app.mission.events.FailedResult
import app.mission.events.FinishResult
import app.mission.events.ProgressUpdate
import app.mission.events.UpdateStart
import com.lanreren.deeper.communication.ByteContainer
import com.lanreren.deeper.communication.listener.ExtenderJniEventsListener
import com.lanreren.deeper.sdk.core.DeeperInfo
import device.DeeperModel
import java.util.ArrayDeque
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger
import mappers.initState
import unnamed.DeviceFlows
import unnamed.initStateChangeFilter

class RangeExtenderJniEventsListenerImpl(
    private val emitter: MutableSharedFlow<ConnectionStatus>,
    private val outgoing: ArrayDeque<ByteContainer>,
    private val firmwareProvider: SonarInfoSource
) : ExtenderJniEventsListener {

    /**
     * Held as fields, so the same filter instances are consulted on every info callback.
     */
    private val trackExtenderState = initStateChangeFilter()
    private val trackBatteryLevel = DeviceFlows.batteryFlagsChangeFilter()

    // Events are only emitted when the corresponding filter reports a change
    private fun getDerivedEvents(deeperInfo: DeeperInfo): List<ConnectionStatus> {
        // Both filters are invoked on every call, because takeIf always runs its predicate. The
        // state event comes before the battery event, and listOfNotNull drops whichever one was
        // rejected.
        return listOfNotNull(
            ConnectionStatus.ConnectionPhase.DeviceEvent.StateChanged(
                initState(deeperInfo).value
            ).takeIf { trackExtenderState(deeperInfo) },
            ConnectionStatus.ConnectionPhase.DeviceEvent.BatteryStateChanged(
                deeperInfo.getBatteryLevel().toInt(),
                deeperInfo.isCharging
            ).takeIf { trackBatteryLevel(deeperInfo) }
        )
    }

    override fun onConnectionEstablished(deeperInfoValue: Long) {
        with(DeeperInfo(deeperInfoValue, false)) {
            val connectionEstablished =
                ConnectionStatus.ConnectionPhase.ConnectionEstablished(this)

            // ConnectionEstablished is always emitted first, then the derived events; each tryEmit
            // fails silently if the buffer is full.
            listOf(
                connectionEstablished,
                *getDerivedEvents(this).toTypedArray()
            ).forEach { pass ->
                emitter.tryEmit(pass)
            }
        }
    }

    override fun updateFileVersion(deeperModel: Int): Int {
        // The raw model number is mapped through DeeperModel.fromValue before the firmware lookup,
        // as in the other firmware callbacks.
        return firmwareProvider.getInfo(DeeperModel.fromValue(deeperModel)).versionCode
    }

    override fun updateFileBinary(deeperModel: Int): ByteArray {
        return firmwareProvider.getFileBytes(DeeperModel.fromValue(deeperModel))
    }

    override fun onSessionEnded() {
        Logger.d("onSessionEnded() called")
    }

    override fun onDeeperInfoChanged(deeperInfoValue: Long) {
        with(DeeperInfo(deeperInfoValue, false)) {
            val deeperInfoChanged =
                ConnectionStatus.ConnectionPhase.DeviceEvent.OnDeeperInfoChanged(this)

            listOf(
                deeperInfoChanged,
                *getDerivedEvents(this).toTypedArray()
            ).forEach { pass ->
                emitter.tryEmit(pass)
            }
        }
    }

    /**
     * Reuses the last queued container when its free space fits; otherwise it appends a new one of
     * at least 300 bytes. For example, needing 120 bytes with 80 free gives a new 300-byte
     * container, and needing 500 gives a 500-byte one.
     */
    override fun getOutputContainer(requiredLength: Int): ByteContainer {
        val outputContainer = outgoing.peekLast()
        val capacityIsEnough =
            outputContainer != null && requiredLength <= outputContainer.availableBufferLength()
        return if (capacityIsEnough) {
            outputContainer!!
        } else {
            ByteContainerImpl(requiredLength.coerceAtLeast(300)).apply {
                outgoing.addLast(this)
            }
        }
    }

    override fun provideFirmwareUpdateMessage(deeperModel: Int): String {
        return firmwareProvider.getInfo(DeeperModel.fromValue(deeperModel)).updateMessage
    }

    /**
     * Firmware update progress goes through the same status flow as connection events, so it is
     * dropped the same way when nobody collects.
     */
    override fun reportFwUpdateStarted(updateMessage: String) {
        emitter.tryEmit(UpdateStart(updateMessage))
    }

    override fun reportFwUpdateProgress(progress: Float) {
        emitter.tryEmit(ProgressUpdate(progress))
    }

    override fun reportFwUpdateFailed() {
        emitter.tryEmit(FailedResult)
    }

    override fun reportFwUpdateFinished() {
        emitter.tryEmit(FinishResult)
    }
}
