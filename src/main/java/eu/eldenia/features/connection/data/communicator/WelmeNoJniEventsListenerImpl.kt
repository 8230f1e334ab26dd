/*
 * Turns callbacks from the native side into ConnectionStatus events on one shared flow, and hands
 * out byte containers for outgoing data. On each device info callback, the pointer is wrapped in a
 * DeeperInfo and passed through getDerivedEvents. There, every candidate event is kept only if its
 * predicate field returns true for the current values. The predicate fields are replaced with new
 * factory instances in reset, when a firmware update ends, and when the device reports out of
 * water. Every event goes out through tryEmit, so an event is dropped when the flow cannot take it
 * without suspending.
 */
package eu.eldenia.features.connection.data.communicator

import app.boat.BoatCalibrationStage
import app.boat.BoatCalibrationStatus
import app.boat.BoatFirmwareCPUId
import app.boat.MissionType
import com.lanreren.deeper.communication.ByteContainer
import com.lanreren.deeper.communication.listener.WelmeNoJniEventsListener
import com.lanreren.deeper.sdk.welmeno.MissionProgress
import com.lanreren.deeper.sdk.core.DeeperInfo
import app.mission.events.*
import app.mission.events.ConnectionStatus.ConnectionAttempt
import app.firmware.SonarInfoSource
import app.device5.GadgetProcessState
import java.util.ArrayDeque
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger
import device.DeeperModel
import unnamed.AutopilotFlows
import unnamed.DeviceFlows

class WelmeNoJniEventsListenerImpl(
    private val emitter: MutableSharedFlow<ConnectionStatus>,
    private val outgoing: ArrayDeque<ByteContainer>,
    private val firmwareProvider: SonarInfoSource,
) : WelmeNoJniEventsListener {

    /**
     * Each has* field holds a callable built by DeviceFlows or AutopilotFlows and is used as a
     * Boolean test; they are var so they can be swapped for new instances.
     */
    private var hasActiveProcessChanged = DeviceFlows.modelChangeFilter()
    private var hasShallowModeChanged = DeviceFlows.startStateChangeFilter()
    private var hasScanningFrequencyChanged = DeviceFlows.deviceStateChangeFilter()
    /**
     * reset() does not rebuild this one, hasMissionRecoverNeeded, refreshQuickSettings,
     * hasWelmeNoReturnedToHome or calibrationStatusChanged, so those keep running across resets.
     */
    private var hasMissionCompleted = DeviceFlows.returningHomeChangeFilter()
    private var hasMissionRecoverNeeded = DeviceFlows.interruptedFirstHeartBeatFilter()
    private var hasTooShallowOrTooDeepStatusChanged = DeviceFlows.stableFloatFilter()
    private var hasHDOPValueChanged = DeviceFlows.intChangeFilter()
    private var hasGPSStatusChanged = DeviceFlows.intChangeFilter()

    private var hasReceivedInformationFromWelmeNo = AutopilotFlows.firstTrueOnlyFilter()
    private var hasWelmeNoControlStateChanged = AutopilotFlows.distinctStateFilter()
    private var hasWelmeNoMissionTypeChanged = AutopilotFlows.distinctLeaveStateFilter()
    /**
     * Called with an optional CPU id, uploading flag and progress; it returns an event or null. It
     * is rebuilt after a firmware update finishes or fails.
     */
    private var updateWelmeNoFirmwareProgress = AutopilotFlows.autopilotPhaseMapper()

    private var hasWelmeNoEmergencyReasonChanged = AutopilotFlows.distinctNewStateFilter()
    private var refreshQuickSettings = AutopilotFlows.interruptedStateChangeFilter()
    private var hasWelmeNoReturnedToHome = AutopilotFlows.returningHomeHeartBeatFilter()

    /**
     * Takes a stage plus either a status or a progress, with null for the other, and returns an
     * event or null.
     */
    private var calibrationStatusChanged = AutopilotFlows.autopilotEventMapper()

    /**
     * Every predicate below is called once per call, in this order, even when earlier ones fail.
     * listOfNotNull then drops the rejected (null) entries, so the emitted order follows this
     * list.
     */
    private fun getDerivedEvents(deeperInfo: DeeperInfo): List<ConnectionStatus> {
        return listOfNotNull(
            ConnectionAttempt.ConnectionEstablished(deeperInfo).takeIf {
                // ConnectionEstablished carries the full DeeperInfo and is kept only when this
                // predicate accepts the heartbeat's didReceiveInformation flag.
                hasReceivedInformationFromWelmeNo(
                    deeperInfo.welmeNoHeartBeat.isDidReceiveInformation
                )
            },
            OnControlStateChanged(deeperInfo.welmeNoHeartBeat.controlState).takeIf {
                hasWelmeNoControlStateChanged(deeperInfo.welmeNoHeartBeat.controlState)
            },
            ActiveProcessEvent(deeperInfo.activeProcess.value).takeIf {
                hasActiveProcessChanged(deeperInfo)
            },
            ShallowMode(deeperInfo.shallowMode, deeperInfo.currentScanningFrequency.value).takeIf {
                hasShallowModeChanged(deeperInfo)
            },
            ScanningFrequencyEvent(deeperInfo.currentScanningFrequency.value).takeIf {
                hasScanningFrequencyChanged(deeperInfo)
            },
            OnMissionCompleted.takeIf {
                hasMissionCompleted(deeperInfo.welmeNoHeartBeat)
            },
            OnMissionRecovery.takeIf {
                hasMissionRecoverNeeded(deeperInfo.welmeNoHeartBeat)
            },
            EmergencyReasonChanged(deeperInfo.welmeNoHeartBeat.emergencyReason).takeIf {
                hasWelmeNoEmergencyReasonChanged(deeperInfo.welmeNoHeartBeat.emergencyReason)
            },
            OnSettingsRefresh.takeIf {
                refreshQuickSettings(deeperInfo.welmeNoHeartBeat.controlState)
            },
            ReturnedToHomePoint.takeIf {
                hasWelmeNoReturnedToHome(deeperInfo.welmeNoHeartBeat)
            }
        )
    }

    /**
     * Rebuilds the device and autopilot predicates listed here, plus the firmware progress mapper.
     */
    override fun reset() {
        hasActiveProcessChanged = DeviceFlows.modelChangeFilter()
        hasShallowModeChanged = DeviceFlows.startStateChangeFilter()
        hasScanningFrequencyChanged = DeviceFlows.deviceStateChangeFilter()
        hasTooShallowOrTooDeepStatusChanged = DeviceFlows.stableFloatFilter()
        hasHDOPValueChanged = DeviceFlows.intChangeFilter()
        hasGPSStatusChanged = DeviceFlows.intChangeFilter()

        hasReceivedInformationFromWelmeNo = AutopilotFlows.firstTrueOnlyFilter()
        hasWelmeNoControlStateChanged = AutopilotFlows.distinctStateFilter()
        hasWelmeNoMissionTypeChanged = AutopilotFlows.distinctLeaveStateFilter()
        updateWelmeNoFirmwareProgress = AutopilotFlows.autopilotPhaseMapper()

        hasWelmeNoEmergencyReasonChanged = AutopilotFlows.distinctNewStateFilter()
    }

    override fun onConnectionEstablished(ptr: Long) {
        val deeperInfo = DeeperInfo(ptr, false)

        // Connecting(true) always goes first, followed by whatever getDerivedEvents accepted; each
        // one is logged before it is emitted.
        listOf(ConnectionAttempt.Connecting(true), *getDerivedEvents(deeperInfo).toTypedArray()).apply {
            forEach {
                Logger.debug("onConnectionEstablished() emitted: $it")
                emitter.tryEmit(it)
            }
        }
    }

    override fun onSessionEnded() {
        Logger.debug("onSessionEnded() called")
    }

    override fun onDeeperInfoChanged(ptr: Long) {
        val deeperInfo = DeeperInfo(ptr, false)

        // A DeeperInfoUpdate is emitted on every change, before any derived events.
        listOf(DeeperInfoUpdate(deeperInfo), *getDerivedEvents(deeperInfo).toTypedArray()).forEach { event ->
            emitter.tryEmit(event)
        }

        // Out of water: start the depth status filter afresh
        when (deeperInfo.activeProcess.value) {
            // This check runs after the events above are emitted, so the new depth filter first
            // applies to the next reportReceivedData call.
            GadgetProcessState.OUT_OF_WATER.value -> {
                hasTooShallowOrTooDeepStatusChanged = DeviceFlows.stableFloatFilter()
            }
        }
    }

    override fun onCalibrationStatusChanged(stage: Int, status: Int) {
        Logger.debug("onCalibrationStatusChanged() called with: stage: $stage, status: $status")

        // Only a non-null result from the mapper is emitted.
        calibrationStatusChanged(
            BoatCalibrationStage(stage),
            BoatCalibrationStatus(status),
            null
        )?.let {
            emitter.tryEmit(it)
        }
    }

    override fun onCalibrationProgressChanged(stage: Int, progress: Float) {
        Logger.debug("onCalibrationProgressChanged() called with: stage: $stage, progress: $progress")

        calibrationStatusChanged(BoatCalibrationStage(stage), null, progress)?.let {
            emitter.tryEmit(it)
        }
    }

    /**
     * Returns an empty string for any model.
     */
    override fun provideFirmwareUpdateMessage(deeperModel: Int): String {
        return ""
    }

    override fun getBoatBootloaderBinary(cpuId: Int): ByteArray {
        return byteArrayOf()
    }

    override fun getBoatFWUpdateVersion(cpuId: Int): Int {
        Logger.debug("getBoatFWUpdateVersion() called with: cpuId = [$cpuId]")
        // The version code is looked up for the BAIT_BOAT model and the CPU id given by the native
        // side.
        return firmwareProvider.getInfo(
            DeeperModel.BAIT_BOAT,
            cpuId = BoatFirmwareCPUId(cpuId)
        ).versionCode
    }

    override fun getBoatFWUpdateBootloaderVersion(cpuId: Int): Int {
        return 0
    }

    override fun getBoatFileBinary(cpuId: Int): ByteArray {
        Logger.debug("getBoatFileBinary() called with: cpuId = [$cpuId]")

        // The file bytes come from firmwareProvider for the same model and CPU id used by
        // getBoatFWUpdateVersion.
        return firmwareProvider.getFileBytes(
            DeeperModel.BAIT_BOAT,
            cpuId = BoatFirmwareCPUId(cpuId),
        )
    }

    override fun onBoatFirmwareUpdate(cpuId: Int, isUploading: Boolean) {
        Logger.debug("onBoatFirmwareUpdate() called with: cpuId = [$cpuId], isUploading = [$isUploading]")

        // Progress is null here; only the CPU and the uploading flag reach the mapper.
        updateWelmeNoFirmwareProgress(BoatFirmwareCPUId(cpuId), isUploading, null)?.let {
            emitter.tryEmit(it)
        }
    }

    override fun reportFwUpdateProgress(progress: Float) {
        // Only the progress is given; the CPU id and uploading flag are null.
        updateWelmeNoFirmwareProgress(null, null, progress)?.let {
            emitter.tryEmit(it)
        }
    }

    override fun reportFwUpdateStarted(updateMessage: String) {
        Logger.debug("reportFwUpdateStarted() called with: updateMessage = [$updateMessage]")
        // Start is emitted directly and does not pass through the progress mapper.
        emitter.tryEmit(CpuState.Start)
    }

    override fun reportFwUpdateFinished() {
        Logger.debug("reportFwUpdateFinished() called")

        // Finish is emitted before the mapper is replaced, so the next update starts from a new
        // mapper.
        emitter.tryEmit(CpuState.Finish)
        updateWelmeNoFirmwareProgress = AutopilotFlows.autopilotPhaseMapper() // reset flow
    }

    override fun reportFwUpdateFailed() {
        Logger.debug("reportFwUpdateFailed() called")

        // Failed() makes a new instance on each call, unlike Start and Finish.
        emitter.tryEmit(CpuState.Failed())
        updateWelmeNoFirmwareProgress = AutopilotFlows.autopilotPhaseMapper() // reset flow
    }

    override fun updateFileBinary(deeperModel: Int): ByteArray {
        return byteArrayOf()
    }

    override fun updateFileVersion(deeperModel: Int): Int {
        return 0
    }

    override fun reportHdop(hdop: Int) {
        // HDOP and GPS status each have their own intChangeFilter instance, so a change in one
        // does not affect the test for the other.
        ConnectionStatus.Connection.DeviceData.DeviceHdopData(hdop).takeIf { hasHDOPValueChanged(hdop) }?.let {
            emitter.tryEmit(it)
        }
    }

    override fun reportLocation(latitude: Double, longitude: Double) {
        // Location updates are emitted every time, with no filter.
        emitter.tryEmit(WelmeNoLocationUpdate(latitude, longitude))
    }

    override fun reportGpsStatus(status: Int) {
        GpsStatusChanged(status).takeIf { hasGPSStatusChanged(status) }?.let {
            emitter.tryEmit(it)
        }
    }

    override fun getOutputContainer(requiredLength: Int): ByteContainer {
        // Reuses the last queued container when its free space is at least requiredLength, and
        // otherwise appends a new one. For example, if 50 bytes are free and 120 are required, a
        // new 300-byte container is added; if 500 are required, a new 500-byte one is added. An
        // empty queue gives null from peekLast, so a new container is made.
        return outgoing.peekLast()?.takeIf { it.availableBufferLength() >= requiredLength } ?: run {
            ByteContainerImpl(
                size = maxOf(requiredLength, 300)
            ).also {
                outgoing.addLast(it)
            }
        }
    }

    override fun onBoatMileageReceived(mileageInMeters: Float) {
        Logger.debug("onBoatMileageReceived() called with: mileageInMeters: $mileageInMeters")
        emitter.tryEmit(MileageReceived(mileageInMeters))
    }

    override fun welmeNoDidReachPoint(targetIndex: Int) {
        emitter.tryEmit(ReachPointEvent(targetIndex))
    }

    override fun welmeNoMissionProgressChanged(ptr: Long) {
        MissionProgress(ptr, false).also {
            // The remaining time is converted with toLong() before it goes into the event.
            emitter.tryEmit(OnMissionProgressChanged(it.progress, it.remainingTime.toLong()))
        }
    }

    override fun welmeNoMissionTypeChanged(missionType: Int) {
        // A native value with no MissionType fails at !!. A mapped value is emitted only if
        // hasWelmeNoMissionTypeChanged accepts it.
        MissionType.fromNativeValue(missionType)!!.takeIf(hasWelmeNoMissionTypeChanged).also {
            if (it != null) {
                emitter.tryEmit(OnMissionTypeChanged(it))
            }
        }
    }

    override fun welmeNoDidSetHomePoint(latitude: Double, longitude: Double) {
        emitter.tryEmit(HomePointEvent(latitude, longitude))
    }

    override fun reportSonarIsAlreadyConnected() {
        emitter.tryEmit(ConnectionAttempt.AlreadyConnected)
    }

    override fun reportReceivedData(
        leftSideData: Float,
        rightSideData: Float,
        distancesToEachFish: FloatArray,
        colorIndexesForEachFish: ByteArray,
        colorsForDepths: ByteArray,
        parameters: Long,
        waterDepth: Byte,
        auxiliaryValue: Float,
        sonarSpeedData: ByteArray,
        sonarSpeedDataLength: Int,
        currentWaterTemperature: Float
    ) {
        // The depth filter sees every reading, including NaN or infinite ones. The flag is true
        // when leftSideData is not finite; for example, a NaN reading gives
        // TooShallowTooDeep(true).
        if (hasTooShallowOrTooDeepStatusChanged(leftSideData)) {
            emitter.tryEmit(TooShallowTooDeep(!leftSideData.isFinite()))
        }

        // Non-finite readings stop here, after the status check, so no RawData is emitted for
        // them.
        if (!leftSideData.isFinite()) return

        // All arguments are passed into one RawData event in the order they were received.
        emitter.tryEmit(RawData(
            leftSideData,
            rightSideData,
            distancesToEachFish,
            colorIndexesForEachFish,
            colorsForDepths,
            parameters,
            waterDepth,
            auxiliaryValue,
            sonarSpeedData,
            sonarSpeedDataLength,
            currentWaterTemperature
        ))
    }
}
