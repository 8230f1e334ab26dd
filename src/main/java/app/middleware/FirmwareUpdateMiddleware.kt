/*
 * Turns firmware update events from the gadget connection flow into store actions for three device
 * paths: WelmeNo upload states, RangeExtender update states and wifi sonar update stages. It also
 * logs analytics for each update. Observation starts once Bluetooth permission is granted, and
 * collected events are dispatched back into the store, where this middleware catches the start and
 * end actions. A start action opens a session with a new id, a start time and a device state, then
 * logs a started event. An end action logs a finished event with the elapsed time and clears the
 * device state. Device reads use runBlocking on the single-thread dispatcher, while analytics
 * calls are launched on the given scope.
 */
package app.middleware

import app.agps.WelmeNoFirmwareUpdateEnd
import app.agps.WelmeNoFirmwareUpdateStart
import app.agps.RangeExtenderFirmwareUpdateEnd
import app.agps.RangeExtenderFirmwareUpdateStart
import app.agps.SonarFirmwareUpdateEnd
import app.agps.SonarFirmwareUpdateStart
import analytics.AnalyticsEvent
import analytics.AnalyticsService
import app.boat.BoatFirmwareCPUId
import gadget.GadgetConnectionManager
import app.connection2.SonarType
import app.connection2.SonarType.WelmeNo.INSTANCE as WelmeNo
import app.connection2.SonarType.RangeExtender.INSTANCE as RangeExtender
import app.connection2.SonarType.WifiSonar.INSTANCE as WifiSonar
import app.device.getModelName
import app.device5.DeviceConnection
import app.device5.DeviceState
import app.device5.FirmwareUpdateState as UpdateState
import app.device5.UploadState
import app.event2.LoginAction
import app.event2.SystemPermissionInit
import app.scan.splitter.ScanScreenState
import app.firmware.SonarInfoSource
import app.flow2.Flow
import app.flow2.FlowProvider
import app.flow2.createMiddleware
import app.mission.events.ConnectionStatus
import app.mission2.FirmwareUpdateAction as MissionEvent
import app.mission2.SonarSelected
import device.DeeperModel
import app.sonar2.DeviceConnector
import com.lanreren.deeper.sdk.welmeno.HardwareInfo
import com.lanreren.deeper.sdk.core.DeeperInfo
import eu.eldenia.core.utils.Id
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class FirmwareUpdateMiddleware(
    private val coroutineScope: CoroutineScope,
    private val singleThreadDispatcher: CoroutineDispatcher,
    private val gadgetConnectionManager: GadgetConnectionManager,
    private val firmwareProvider: SonarInfoSource,
    private val logAnalyticsEvent: AnalyticsService,
    private val mapper: DeviceConnector,
) : FlowProvider {

    /**
     * Collector of the connection flow; observeConnection cancels and replaces it, so at most one
     * collector from this middleware runs.
     */
    private var updateJob: Job? = null
    /**
     * Ties the started and finished events of one update together; every start action draws a new
     * one.
     */
    private var sessionId: String = Id.newRandom().value
    /**
     * CPU id of the WelmeNo chip now uploading, or none() between uploads; comparing against it
     * shows when the upload has moved on to another chip.
     */
    private var currentCpuId: Int = BoatFirmwareCPUId.none()
    /**
     * Set on every start action; reportUpdateFinished measures the update duration from it.
     */
    private var startTime: LocalDateTime = LocalDateTime.now()
    /**
     * Cached state of the device being updated; reportUpdateFinished resets it to NoneState so the
     * next non-forced refresh reads the device again.
     */
    private var deviceState: DeviceState = DeviceState.NoneState

    override fun getFlow(): Flow = createMiddleware { store, next, action ->
        when (action) {
            is SystemPermissionInit -> {
                // Observation starts only when permission is granted, but the action is passed on
                // either way.
                if (action.bluetoothPermissionGranted) observeConnection { store.dispatch(it) }
                next(action)
            }

            is LoginAction -> {
                // Reads permission from the store state, so this branch needs that state to be a
                // ScanScreenState or the cast throws.
                if ((store.state as ScanScreenState).permissionState.bluetoothPermissionGranted) observeConnection { store.dispatch(it) }
                next(action)
            }

            is WelmeNoFirmwareUpdateStart -> {
                // Like the other firmware start and end branches, this one does not call next, so
                // the action stops here.
                sessionId = Id.newRandom().value
                startTime = LocalDateTime.now()
                // A non-forced refresh keeps a state that is already known, so per-CPU start
                // actions within one WelmeNo update reuse the first resolved state.
                refreshDeviceState(force = false)
                logUpdateEvent(
                    state = deviceState,
                    cpuId = action.cpuId.value,
                    eventFactory = AnalyticsEvent::FirmwareUpdateStarted,
                )
            }

            is WelmeNoFirmwareUpdateEnd -> {
                // Passes the action's CPU id so hardware info and the normalized id in the
                // finished event match that chip.
                reportUpdateFinished(action.success, action.cpuId.value)
            }

            is RangeExtenderFirmwareUpdateStart -> {
                sessionId = Id.newRandom().value
                startTime = LocalDateTime.now()
                refreshDeviceState(force = false)
                logUpdateEvent(
                    eventFactory = AnalyticsEvent::FirmwareUpdateStarted,
                )
            }

            is RangeExtenderFirmwareUpdateEnd -> {
                // No CPU id is given, so the default none() is used and analytics receives -1.
                reportUpdateFinished(action.success)
            }

            is SonarFirmwareUpdateStart -> {
                sessionId = Id.newRandom().value
                startTime = LocalDateTime.now()
                // Forced, so the connected controller is read and any cached state is replaced.
                refreshDeviceState(force = true)
                logUpdateEvent(
                    eventFactory = AnalyticsEvent::FirmwareUpdateStarted,
                )
            }

            is SonarFirmwareUpdateEnd -> {
                reportUpdateFinished(action.success)
            }

            else -> next(action)
        }
    }

    // Analytics reports a missing CPU id as -1
    private fun normalizeVersion(cpuId: Int): Int {
        // For example, a cpuId equal to none() becomes -1, while a real id such as 3 stays 3.
        return if (BoatFirmwareCPUId.equalsInt(cpuId, BoatFirmwareCPUId.none())) -1 else cpuId
    }

    /**
     * Range extender and wifi sonar versions come from the state itself, while WelmeNo asks the
     * deeper controller for the given CPU. It gives null when there is no controller or the state
     * is NoneState, and then no event is logged.
     */
    private fun fetchHardwareInfo(state: DeviceState, cpuId: Int): HardwareInfo? {
        // Blocks the calling thread until the work on the single-thread dispatcher finishes.
        return runBlocking(singleThreadDispatcher) {
            when (state) {
                is DeviceState.RangeExtenderState -> {
                    HardwareInfo().apply {
                        setHardwareVersion(state.hwVersion)
                        setFirmwareVersion(state.fwVersion)
                    }
                }

                is DeviceState.WelmeNoState -> {
                    gadgetConnectionManager.getDeeperController()?.getHardwareInfo(BoatFirmwareCPUId.of(cpuId))
                }

                is DeviceState.SonarState -> {
                    HardwareInfo().apply {
                        setHardwareVersion(state.hwVersion)
                        setFirmwareVersion(state.fwVersion)
                    }
                }

                else -> null
            }
        }
    }

    private fun refreshDeviceState(force: Boolean) {
        // Returns early unless forced or no state is known yet.
        if (!force && deviceState !is DeviceState.NoneState) return
        // A null controller or null info yields NoneState. When resolveDeviceState returns null
        // because the session result had an unexpected type, the elvis keeps the previous state.
        deviceState = runBlocking(singleThreadDispatcher) {
            val controller = if (force) {
                gadgetConnectionManager.getConnectedController()
            } else {
                gadgetConnectionManager.getDeeperController()
            }
            resolveDeviceState(controller?.getDeeperInfo())
        } ?: deviceState
    }

    /**
     * Logs one firmware event, but only when hardware info exists and the state names a device.
     * The factory receives, in order: session id, timestamp, model name, hardware version, current
     * firmware version, the provider's firmware version, normalized CPU id and upper-case MAC.
     */
    private fun logUpdateEvent(
        state: DeviceState = deviceState,
        cpuId: Int = BoatFirmwareCPUId.none(),
        eventFactory: (
            String, OffsetDateTime, String, String, String, String, Int, String,
        ) -> AnalyticsEvent.FirmwareUpdateEvent,
    ) {
        fetchHardwareInfo(state, cpuId)?.let { info ->
            val model: DeeperModel
            val macAddress: String

            when (state) {
                is DeviceState.SonarState -> {
                    model = state.model
                    macAddress = state.macAddress
                }

                is DeviceState.WelmeNoState -> {
                    model = state.model
                    macAddress = state.sonar.macAddress
                }

                is DeviceState.RangeExtenderState -> {
                    model = state.model
                    macAddress = state.macAddress
                }

                is DeviceState.NoneState -> return@let
            }

            // Locale.ROOT keeps the upper-casing the same whatever the device locale is.
            val upperMac = macAddress.uppercase(Locale.ROOT)
            // The provider's version for this model and CPU fills the new-firmware slot of the
            // event.
            val firmware = firmwareProvider.getInfo(model, BoatFirmwareCPUId.of(cpuId))
            val event = eventFactory(
                sessionId,
                OffsetDateTime.now(),
                model.getModelName(),
                info.hardwareVersion,
                info.firmwareVersion,
                firmware.version,
                normalizeVersion(cpuId),
                upperMac,
            )
            // Launched so the middleware does not wait for the analytics call.
            coroutineScope.launch {
                logAnalyticsEvent(event)
            }
        }
    }

    private fun reportUpdateFinished(success: Boolean, cpuId: Int = BoatFirmwareCPUId.none()) {
        val now = LocalDateTime.now()
        // For example, a start at 10:00:00.000 and a finish at 10:01:30.250 give a duration of
        // 90250 ms.
        val duration = ChronoUnit.MILLIS.between(startTime, now).toDuration(DurationUnit.MILLISECONDS)
        // The factory ignores the passed id slot and normalizes cpuId itself. It adds the duration
        // and the success flag to build a FirmwareUpdateFinished event.
        logUpdateEvent(
            cpuId = cpuId,
            eventFactory = { uuid, time, model, hardwareVersion, oldFirmwareVersion, newFirmwareVersion, _, macAddress ->
                AnalyticsEvent.FirmwareUpdateFinished(
                    uuid, time, model, hardwareVersion, oldFirmwareVersion, newFirmwareVersion,
                    normalizeVersion(cpuId), macAddress, duration, success,
                )
            },
        )
        // Cleared after logging, so the next start's non-forced refresh reads the device again.
        deviceState = DeviceState.NoneState
    }

    /**
     * The model picks which ConnectionEstablished status is sent to the connector and which result
     * type is expected. Null info gives NoneState, and a result of another type gives null.
     */
    private fun resolveDeviceState(info: DeeperInfo?): DeviceState? {
        if (info == null) return DeviceState.NoneState
        val model = DeeperModel.fromCode(info.deeperModel.value)
        return when {
            model.isWelmeNo -> {
                val result =
                    mapper.createSession(ConnectionStatus.ConnectionAttempt.ConnectionEstablished(info)) as? DeviceConnection.ConnectResult.ConnectionEstablished
                result?.device
            }

            model.isRangeExtender -> {
                val result =
                    mapper.createSession(ConnectionStatus.ConnectionPhase.ConnectionEstablished(info)) as? DeviceConnection.ConnectionStatus.ConnectionEstablished
                result?.device
            }

            else -> {
                val result =
                    mapper.createSession(ConnectionStatus.Connection.ConnectionEstablished(info)) as? DeviceConnection.ConnectionUpdate.ConnectionEstablished
                result?.device
            }
        }
    }

    private fun observeConnection(handler: (Any) -> Unit) {
        // Cancelling first keeps repeated permission or login actions from dispatching every event
        // twice.
        updateJob?.cancel()
        updateJob = coroutineScope.launch {
            gadgetConnectionManager.getConnectionFlow().collect {
                // Each of the three update types goes to its own handler, and all other flow
                // values are ignored.
                when (it) {
                    is UploadState ->
                        handleConnectionEvent(it, handler)

                    is UpdateState ->
                        handleDownloadEvent(it, handler)

                    is DeviceConnection.ConnectionUpdate.DeviceUpdate.UpdateStage ->
                        handleInstallEvent(it, handler)

                    else -> Unit
                }
            }
        }
    }

    private fun handleConnectionEvent(event: UploadState, handler: (Any) -> Unit) {
        when (event) {
            is UploadState.Start -> {
                handler(MissionEvent(MissionEvent.Stage.Start, sonarType = WelmeNo))
            }

            is UploadState.Progress -> {
                // For example, with currentCpuId at none(), uploading progress for CPU A only
                // starts A. Later progress for CPU B ends A as a success and then starts B.
                if (event.isUploading && !BoatFirmwareCPUId.equalsInt(
                        currentCpuId,
                        event.cpuId.value
                    )
                ) {
                    if (!BoatFirmwareCPUId.equalsInt(currentCpuId, BoatFirmwareCPUId.none())) {
                        handler(WelmeNoFirmwareUpdateEnd(BoatFirmwareCPUId.of(currentCpuId), true))
                    }
                    currentCpuId = event.cpuId.value
                    handler(WelmeNoFirmwareUpdateStart(event.cpuId))
                }

                handler(
                    MissionEvent(
                        stage = if (event.isUploading) {
                            MissionEvent.Stage.Progress
                        } else {
                            MissionEvent.Stage.Install
                        },
                        progress = event.progress,
                        sonarType = WelmeNo,
                        cpuId = event.cpuId.value,
                    ),
                )
            }

            is UploadState.Finish -> {
                // Captured before the reset so the end action carries the CPU that was uploading.
                val endedCpuId = currentCpuId
                currentCpuId = BoatFirmwareCPUId.none()
                handler(WelmeNoFirmwareUpdateEnd(BoatFirmwareCPUId.of(endedCpuId), true))
                emitDelayedFinish(handler, WelmeNo)
            }

            is UploadState.Failed -> {
                // Captured the same way for failure, and the mission fail event also gets this CPU
                // id.
                val failedCpuId = currentCpuId
                currentCpuId = BoatFirmwareCPUId.none()
                handler(WelmeNoFirmwareUpdateEnd(BoatFirmwareCPUId.of(failedCpuId), false))
                handler(MissionEvent(MissionEvent.Stage.Fail, sonarType = WelmeNo, cpuId = failedCpuId))
            }
        }
    }

    /**
     * RangeExtender path: each update state is paired with a start or end action that this
     * middleware turns into analytics, plus a mission event.
     */
    private fun handleDownloadEvent(event: UpdateState, handler: (Any) -> Unit) {
        when (event) {
            is UpdateState.Start -> {
                handler(RangeExtenderFirmwareUpdateStart.INSTANCE)
                handler(MissionEvent(MissionEvent.Stage.Start, sonarType = RangeExtender))
            }

            is UpdateState.Progress -> {
                handler(
                    MissionEvent(
                        MissionEvent.Stage.Progress,
                        event.progress,
                        RangeExtender,
                    ),
                )
            }

            is UpdateState.Finish -> {
                handler(RangeExtenderFirmwareUpdateEnd(true))
                emitDelayedFinish(handler, RangeExtender)
            }

            is UpdateState.Failed -> {
                handler(RangeExtenderFirmwareUpdateEnd(false))
                handler(MissionEvent(MissionEvent.Stage.Fail, sonarType = RangeExtender))
            }
        }
    }

    /**
     * Wifi sonar path, following the same pattern as the RangeExtender path but with
     * SonarFirmwareUpdate actions.
     */
    private fun handleInstallEvent(
        event: DeviceConnection.ConnectionUpdate.DeviceUpdate.UpdateStage,
        handler: (Any) -> Unit,
    ) {
        when (event) {
            is DeviceConnection.ConnectionUpdate.DeviceUpdate.UpdateStage.Start -> {
                handler(SonarFirmwareUpdateStart.INSTANCE)
                handler(MissionEvent(MissionEvent.Stage.Start, sonarType = WifiSonar))
            }

            is DeviceConnection.ConnectionUpdate.DeviceUpdate.UpdateStage.Progress -> {
                handler(
                    MissionEvent(
                        MissionEvent.Stage.Progress,
                        event.progress,
                        WifiSonar,
                    ),
                )
            }

            is DeviceConnection.ConnectionUpdate.DeviceUpdate.UpdateStage.Finish -> {
                handler(SonarFirmwareUpdateEnd(true))
                emitDelayedFinish(handler, WifiSonar)
            }

            is DeviceConnection.ConnectionUpdate.DeviceUpdate.UpdateStage.Failed -> {
                handler(SonarFirmwareUpdateEnd(false))
                handler(MissionEvent(MissionEvent.Stage.Fail, sonarType = WifiSonar))
            }
        }
    }

    /**
     * Selects the sonar at once, then sends Finish after 5 seconds for WelmeNo or 23000 ms for the
     * other types. It runs in its own coroutine so the delay does not hold up the flow collector.
     */
    private fun emitDelayedFinish(handler: (Any) -> Unit, sonarType: SonarType) {
        coroutineScope.launch {
            handler(SonarSelected(sonarType))
            val duration = if (sonarType == WelmeNo) {
                5.toDuration(DurationUnit.SECONDS)
            } else {
                23_000L.toDuration(DurationUnit.MILLISECONDS)
            }
            delay(duration)
            handler(MissionEvent(MissionEvent.Stage.Finish, sonarType = sonarType))
        }
    }
}
