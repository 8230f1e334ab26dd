/*
 * Translates mission-layer and SDK connection events into the app's device5 event and state types.
 * `connect` covers connection attempts plus boat telemetry, mission and sonar data events.
 * `createSession` routes the three ConnectionStatus branches to `connect`, `mapSubState` or
 * `mapCommandState`. Device snapshots come from `buildDeviceState`, which merges a DeeperInfo
 * heartbeat with the previous WelmeNoState and gates features on the packed code from
 * firmwareVersionCode. Every built state gets its connector from `resolveConnection`. The class
 * holds no mutable state of its own, so callers pass the previous state in.
 */
package app.sonar2

import android.location.Location
import app.device.formatWithColons
import app.device5.BatteryStateChanged
import app.device5.WelmeNoLocationEvent
import app.device5.Device.PairedDevice
import app.device5.Device.ScannedDevice
import app.device5.DeviceConnection
import app.device5.DeviceConnection.ConnectionUpdate.DeviceUpdate
import app.device5.DeviceState.WelmeNoState
import app.device5.DeviceState.RangeExtenderState
import app.device5.DeviceState.SonarState
import app.device5.DeviceStateChanged
import app.device5.DeeperInfoChanged
import app.device5.EmergencyReasonChangedEvent
import app.device5.ExtenderState
import app.device5.FrequencyChangedEvent
import app.device5.GadgetGpsStatusEvent
import app.device5.GadgetProcessState
import app.device5.GpsStatus
import app.device5.HeartBeat
import app.device5.HeartBeatEvent
import app.device5.HomePointReceived
import app.device5.HomePointStatusEvent
import app.device5.OnMissionProgressChanged
import app.device5.OnMissionTypeChangedEvent
import app.device5.ProcessChanged
import app.device5.ShallowModeState
import app.device5.SonarFrequency
import app.device5.StateChangedEvent
import app.device5.TooShallowTooDeep
import app.device5.FirmwareUpdateState
import app.device5.Fish2
import app.boat.MissionType
import connectivity.ConnectionSource
import device.DeeperModel
import app.mission.events.*
import app.mission.events.ConnectionStatus.ConnectionPhase
import com.lanreren.deeper.sdk.welmeno.HardwareInfo
import com.lanreren.deeper.sdk.core.DeeperInfo
import eu.eldenia.core.location.NullableCoordinates

/**
 * Beyond its three collaborators the class keeps no state. The two ConnectionSource instances are
 * read only for address and name when resolving connectors. fishMapper decodes the fish arrays in
 * both raw-data branches.
 */
class StateMapper(
    private val wifiStateManager: ConnectionSource,
    private val bluetoothStateManager: ConnectionSource,
    private val fishMapper: EchoDecoder
) : DeviceConnector {

    /**
     * Only the ConnectionEstablished and DeeperInfoUpdate branches use currentState and info.
     * Every other branch builds its result solely from the event's own fields, so nulls there
     * affect only those two branches.
     */
    override fun connect(
        state: ConnectionStatus.ConnectionAttempt,
        currentState: WelmeNoState?,
        info: HardwareInfo?
    ): DeviceConnection.ConnectResult {
        return when (state) {
            is ConnectionStatus.ConnectionAttempt.AlreadyConnected -> {
                DeviceConnection.ConnectResult.AlreadyConnected
            }

            is ConnectionStatus.ConnectionAttempt.NotConnected -> {
                DeviceConnection.ConnectResult.NotConnected(reason = state.reason)
            }

            is ConnectionStatus.ConnectionAttempt.Connecting -> {
                DeviceConnection.ConnectResult.Connecting(connectedToController = state.connectedToController)
            }

            is ConnectionStatus.ConnectionAttempt.ConnectionEstablished -> {
                // Passing the previous state here keeps feature flags and mission type when
                // hardware info is missing or the heartbeat carries no fresh information; see
                // buildDeviceState.
                DeviceConnection.ConnectResult.ConnectionEstablished(device = buildDeviceState(state.deeperInfo, currentState, info))
            }
            is DeeperInfoUpdate -> {
                // This is the same snapshot as on connection, reported as DeviceStateChanged
                // instead of ConnectionEstablished.
                DeviceStateChanged(deviceState = buildDeviceState(state.deeperInfo, currentState, info))
            }
            is app.mission.events.HeartBeat -> HeartBeatEvent
            is CpuState -> state.toDeviceState()
            is StageResult -> state.toConnectionState()

            is HomePointEvent -> {
                // Only latitude and longitude are copied into the platform Location; its other
                // fields keep their defaults.
                HomePointReceived(location = Location("").also {
                    it.latitude = state.latitude
                    it.longitude = state.longitude
                })
            }
            is ActiveProcessEvent -> {
                // Native integer codes from the SDK are converted through the enums'
                // fromNativeValue helpers, here and in the frequency and GPS branches below.
                ProcessChanged(process = GadgetProcessState.fromNativeValue(state.process))
            }
            is ShallowMode -> {
                ShallowModeState(
                    isInShallowMode = state.isInShallowMode,
                    frequency = SonarFrequency.fromNativeValue(state.frequency)
                )
            }
            is EmergencyReasonChanged -> {
                EmergencyReasonChangedEvent(emergencyReason = state.emergencyReason)
            }
            is ScanningFrequencyEvent -> {
                FrequencyChangedEvent(frequency = SonarFrequency.fromNativeValue(state.frequency))
            }
            is app.mission.events.TooShallowTooDeep -> {
                TooShallowTooDeep(
                    isTooShallowOrToDeep = state.isTooShallowOrToDeep
                )
            }
            is GpsStatusChanged -> {
                GadgetGpsStatusEvent(gpsStatus = GpsStatus.fromNativeValue(state.gpsStatus))
            }
            is WelmeNoLocationUpdate -> {
                // Coordinates pass through as given, without the NullableCoordinates conversion
                // used in buildDeviceState.
                WelmeNoLocationEvent(lat = state.latitude, lng = state.longitude)
            }
            is HomePointStatus -> {
                HomePointStatusEvent(status = state.status)
            }
            is ReturnedToHomePoint -> {
                // Payload-free events such as this one, OnMissionCompleted, OnMissionRecovery and
                // OnSettingsRefresh map to device5 objects.
                app.device5.ReturnedToHomePoint
            }
            is app.mission.events.OnMissionProgressChanged -> {
                OnMissionProgressChanged(progress = state.progress, remainingTime = state.remainingTime)
            }
            is OnMissionTypeChanged -> {
                OnMissionTypeChangedEvent(missionType = state.missionType)
            }
            is ReachPointEvent -> {
                app.device5.ReachPoint(point = state.point)
            }
            is OnMissionCompleted -> {
                app.device5.OnMissionCompleted
            }
            is OnMissionRecovery -> {
                app.device5.OnMissionRecovery
            }
            is app.mission.events.OnControlStateChanged -> {
                app.device5.OnControlStateChanged(controlState = state.controlState)
            }
            is OnSettingsRefresh -> {
                app.device5.OnSettingsRefresh
            }
            is MileageReceived -> {
                app.device5.MileageReceived(mileageInMeters = state.mileageInMeters)
            }

            is app.mission.events.RawData -> {
                // fishMapper.decode receives the parallel depth and size arrays, and its result is
                // cast to List<Fish2>. The other raw fields pass through unchanged, and only the
                // frequency is converted from its native code.
                app.device5.RawData(
                    depth = state.depth,
                    gain = state.gain,
                    temperature = state.temperature,
                    algorithm = state.algorithm,
                    compressedData = state.compressedData,
                    fishList = fishMapper.decode(state.fishDepths, state.fishSizes) as List<Fish2>,
                    detailedData = state.detailedData,
                    colorMatrix = state.colorMatrix,
                    frequency = SonarFrequency.fromNativeValue(state.frequency),
                    weedHeight = state.weedHeight,
                )
            }
        }
    }

    /**
     * ConnectionAttempt events go through connect with no previous state or hardware info. An
     * established connection here is therefore built from scratch, and with no firmware code to
     * check, all four feature flags come out false.
     */
    override fun createSession(state: ConnectionStatus): DeviceConnection {
        return when (state) {
            is ConnectionStatus.ConnectionAttempt -> connect(state, null, null)
            is ConnectionStatus.ConnectionPhase -> state.mapSubState()
            is ConnectionStatus.Connection -> state.mapCommandState()
        }
    }

    /**
     * Rebuilds the whole snapshot when the heartbeat reports received information or when there is
     * no previous state. Otherwise it copies currentState and updates only the sync flags and the
     * signal strength.
     */
    fun buildDeviceState(
        info: DeeperInfo,
        currentState: WelmeNoState?,
        hardwareInfo: HardwareInfo?
    ): WelmeNoState {
        // A missing model is looked up as value -1 through DeeperModel.fromValue; the same lookup
        // repeats in buildSummary and buildDeviceInfo.
        val sonarModel = DeeperModel.fromValue(info.deeperModel?.value ?: -1)
        val pairedDevice = resolveConnection(sonarModel)
        val heartBeat = info.welmeNoHeartBeat
        // This flag, not heartBeat.isSonarSynced, chooses between rebuild and copy, and it is
        // stored as didReceiveInformation.
        val isSonarSynced = heartBeat.isDidReceiveInformation

        // In the else branch currentState is smart-cast to non-null because of this check.
        return if (isSonarSynced || currentState == null) {
            // Thresholds compare against the packed code. "0.16" packs to 16 and enables
            // calibration only, while "0.20" packs to 20 and "1.0" to 256, and each of those
            // enables all four features.
            val firmwareVersion = firmwareVersionCode(hardwareInfo)
            // Each flag uses the firmware comparison when a code exists, otherwise the previous
            // state's flag, otherwise false. A version that cannot be parsed therefore keeps
            // whatever was known before.
            val isCalibrationAvailable = firmwareVersion?.let { it >= 16 }
                ?: currentState?.isCalibrationFeatureAvailable
                ?: false
            val isMileageFeatureAvailable = firmwareVersion?.let { it >= 20 }
                ?: currentState?.isMileageFeatureAvailable
                ?: false
            // Mileage, mission subfunctions and alert sounds share threshold 20, while calibration
            // alone needs only 16.
            val isMissionSubfunctionAvailable = firmwareVersion?.let { it >= 20 }
                ?: currentState?.isMissionSubFunctionsFeatureAvailable
                ?: false
            val isAlertSoundsFeatureAvailable = firmwareVersion?.let { it >= 20 }
                ?: currentState?.isAlertSoundsFeatureAvailable
                ?: false
            // Mission type is not in the heartbeat, so it carries over from currentState or starts
            // as None. The sonar sub-state likewise reuses the previous one when present and
            // otherwise comes from buildDeviceInfo. Either way its lat and lng are overwritten
            // with the heartbeat floats converted directly to Double.
            WelmeNoState(
                model = sonarModel,
                wasLeftHopperFired = heartBeat.isWasLeftHopperFired,
                wasRightHopperFired = heartBeat.isWasRightHopperFired,
                wasHooksFired = heartBeat.isWasHooksFired,
                isBoatCharging = heartBeat.isBoatCharging,
                isStealthModeOn = heartBeat.isStealthModeOn,
                isBoatInWater = heartBeat.isBoatInWater,
                hasActiveHomePointTrip = heartBeat.isHasActiveHomePointTrip,
                returnToLastPointAfterPause = heartBeat.isReturnToLastPointAfterPause,
                isBoatAtHomePoint = heartBeat.isBoatAtHomePoint,
                isSonarSynced = heartBeat.isSonarSynced,
                estimatedDistance = heartBeat.estimatedDistance,
                boatBatteryLevel = heartBeat.boatBatteryLevel,
                speed = heartBeat.speed,
                controlState = heartBeat.controlState,
                emergencyReason = heartBeat.emergencyReason,
                isAutopilotPaused = heartBeat.isAutopilotPaused,
                gpsStatus = heartBeat.gpsStatus,
                latitude = NullableCoordinates.latitudeFromFloat(heartBeat.latitude),
                longitude = NullableCoordinates.longitudeFromFloat(heartBeat.longitude),
                direction = heartBeat.direction,
                accuracy = heartBeat.accuracy,
                rssConnection = heartBeat.rssConnection,
                isHomePointSet = heartBeat.isHomePointSet,
                temperature = heartBeat.temperature,
                headingPoint = heartBeat.headingPoint,
                emergencyIsAboutToStart = heartBeat.isEmergencyIsAboutToStart,
                controllerBatteryLevel = heartBeat.controllerBatteryLevel,
                isTargetPointSet = heartBeat.isTargetPointSet,
                isControllerCharging = heartBeat.isControllerCharging,
                didReceiveInformation = isSonarSynced,
                currentRouteModel = heartBeat.currentRouteModel,
                canStartAppInitiatedEmergency = heartBeat.canStartAppInitiatedEmergency(),
                connector = pairedDevice,
                sonar = (currentState?.sonar ?: info.buildDeviceInfo())
                    .copy(lat = info.welmeNoHeartBeat.latitude.toDouble(), lng = info.welmeNoHeartBeat.longitude.toDouble()),
                missionType = currentState?.missionType ?: MissionType.None,
                isCalibrationFeatureAvailable = isCalibrationAvailable,
                isMileageFeatureAvailable = isMileageFeatureAvailable,
                isMissionSubFunctionsFeatureAvailable = isMissionSubfunctionAvailable,
                isAlertSoundsFeatureAvailable = isAlertSoundsFeatureAvailable
            )
        } else {
            // No fresh information in the heartbeat: keep the previous state and refresh the link quality
            currentState.copy(
                isSonarSynced = heartBeat.isSonarSynced,
                rssConnection = info.welmeNoHeartBeat.rssConnection,
                didReceiveInformation = isSonarSynced
            )
        }
    }

    /**
     * Bluetooth models get a ScannedDevice from the Bluetooth source, and all others a
     * PairedDevice from the Wi-Fi source. A null address or name becomes an empty string.
     */
    fun resolveConnection(deeperModel: DeeperModel) = if (deeperModel.isBluetooth()) {
        ScannedDevice(bluetoothStateManager.address ?: "", bluetoothStateManager.name ?: "")
    } else {
        PairedDevice(wifiStateManager.address ?: "", wifiStateManager.name ?: "")
    }

    /**
     * Builds the range extender snapshot attached to ConnectionPhase.ConnectionEstablished, with
     * no sonar. It strips whitespace from the MCU id and passes the MAC address through
     * formatWithColons.
     */
    fun DeeperInfo.buildSummary(): RangeExtenderState {
        val sonarModel = DeeperModel.fromValue(this.deeperModel?.value ?: -1)
        return RangeExtenderState(
            model = sonarModel,
            batteryLevel = batteryLevel.toInt(),
            isCharging = isCharging,
            state = ExtenderState.fromNativeValue(rangeExtenderState.value),
            sonar = null,
            connector = resolveConnection(sonarModel),
            fwVersion = firmwareVersion.orEmpty(),
            hwVersion = hardwareVersion.orEmpty(),
            mcuId = mcuId.removeWhitespace(),
            macAddress = macAddress.formatWithColons()
        )
    }

    /**
     * Fields not read from DeeperInfo start at fixed values: depth at Float.MIN_VALUE, hdop at
     * Int.MAX_VALUE, GPS status UNKNOWN, coordinates null and the too-shallow flag false. A
     * missing scanning frequency is looked up as native value 255.
     */
    fun DeeperInfo.buildDeviceInfo(): SonarState {
        val sonarModel = DeeperModel.fromValue(this.deeperModel?.value ?: -1)
        return SonarState(
            model = sonarModel,
            batteryLevel = batteryLevel.toInt(),
            depth = Float.MIN_VALUE,
            temperature = temperature,
            charging = isCharging,
            fwVersion = firmwareVersion.orEmpty(),
            hwVersion = hardwareVersion.orEmpty(),
            mcuId = mcuId.removeWhitespace(),
            macAddress = macAddress.formatWithColons(),
            process = GadgetProcessState.fromNativeValue(activeProcess.value),
            supportIceFishingFrequencyChange = supportsIceFishingFrequencyChange,
            isInShallowMode = shallowMode,
            frequency = SonarFrequency.fromNativeValue(currentScanningFrequency?.value ?: 255),
            connector = resolveConnection(sonarModel),
            gpsStatus = GpsStatus.UNKNOWN,
            lat = null,
            lng = null,
            tooShallowOrToDeepToScan = false,
            hdop = Int.MAX_VALUE
        )
    }

    /**
     * Maps the range extender link, covering phase changes, extender state and battery events, and
     * firmware update stages. The established connection carries the buildSummary snapshot, and
     * the extender state code goes through ExtenderState.fromNativeValue.
     */
    fun ConnectionStatus.ConnectionPhase.mapSubState(): DeviceConnection.ConnectionStatus {
        return when (this) {
            is ConnectionPhase.NotConnected -> DeviceConnection.ConnectionStatus.NotConnected(reason = reason)
            is ConnectionPhase.Connecting -> DeviceConnection.ConnectionStatus.Connecting
            is ConnectionPhase.ConnectionEstablished -> DeviceConnection.ConnectionStatus.ConnectionEstablished(device = deeperInfo.buildSummary())
            is ConnectionPhase.DeviceEvent.OnDeeperInfoChanged -> DeeperInfoChanged
            is ConnectionPhase.DeviceEvent.HeartBeat -> HeartBeat
            is ConnectionPhase.DeviceEvent.StateChanged -> StateChangedEvent(ExtenderState.fromNativeValue(value = state))
            is ConnectionPhase.DeviceEvent.BatteryStateChanged -> BatteryStateChanged(batteryLevel = batteryLevel, isCharging = isCharging)
            is UpdateStart -> FirmwareUpdateState.Start(updateMessage = message)
            is FinishResult -> FirmwareUpdateState.Finish
            is ProgressUpdate -> FirmwareUpdateState.Progress(progress = progress)
            is FailedResult -> FirmwareUpdateState.Failed
        }
    }

    /**
     * Maps the sonar link. Established connections carry the buildDeviceInfo snapshot, while
     * device data, GPS, hdop, frequency and update stages become DeviceUpdate events with native
     * codes converted to enums.
     */
    fun ConnectionStatus.Connection.mapCommandState(): DeviceConnection.ConnectionUpdate {
        return when (this) {
            is ConnectionStatus.Connection.AlreadyConnected -> DeviceConnection.ConnectionUpdate.AlreadyConnected
            is ConnectionStatus.Connection.NotConnected -> DeviceConnection.ConnectionUpdate.NotConnected(reason = reason)
            is ConnectionStatus.Connection.Connecting -> DeviceConnection.ConnectionUpdate.Connecting
            is ConnectionStatus.Connection.ConnectionEstablished -> DeviceConnection.ConnectionUpdate.ConnectionEstablished(device = deeperInfo.buildDeviceInfo())
            is ConnectionStatus.Connection.DeviceData.OnDeeperInfoChanged -> DeviceUpdate.DeeperInfoChanged
            is ConnectionStatus.Connection.DeviceData.HeartBeat -> DeviceUpdate.HeartBeat
            is ConnectionStatus.Connection.DeviceData.ProcessChanged -> DeviceUpdate.ProcessChanged(process = GadgetProcessState.fromNativeValue(process))
            is UpdateStageStart -> DeviceUpdate.UpdateStage.Start(updateMessage = message)
            is FinishedState -> DeviceUpdate.UpdateStage.Finish
            is Progress -> DeviceUpdate.UpdateStage.Progress(progress = progress)
            is FailedState -> DeviceUpdate.UpdateStage.Failed
            is ConnectionStatus.Connection.DeviceData.BatteryStateChanged -> DeviceUpdate.BatteryStateChanged(batteryLevel = batteryLevel, isCharging = isCharging)
            is ConnectionStatus.Connection.DeviceData.DeviceGpsData -> DeviceUpdate.GadgetGpsData(lat = lat, lng = lng)
            is ConnectionStatus.Connection.DeviceData.DeviceGpsStatus -> DeviceUpdate.GadgetGpsStatus(gpsStatus = GpsStatus.fromNativeValue(gpsStatus))
            is ConnectionStatus.Connection.DeviceData.DeviceHdopData -> DeviceUpdate.GadgetHdopData(hdop = hdop)

            is ConnectionStatus.Connection.DeviceData.RawData -> DeviceUpdate.RawData(
                depth = depth,
                gain = gain,
                compressedData = compressedData,
                fishList = fishMapper.decode(fishDepths, fishSizes) as List<Fish2>,
                detailedData = detailedData,
                colorMatrix = colorMatrix,
                algorithm = algorithm,
                temperature = temperature,
                frequency = SonarFrequency.fromNativeValue(frequency),
                weedHeight = weedHeight,
            )

            is ConnectionStatus.Connection.DeviceData.ShallowMode -> {
                // This is the same shallow-mode conversion as in connect, but it produces a
                // DeviceUpdate instead of a ShallowModeState.
                DeviceUpdate.ShallowMode(
                    isInShallowMode = isInShallowMode,
                    frequency = SonarFrequency.fromNativeValue(frequency)
                )
            }
            is ConnectionStatus.Connection.DeviceData.FrequencyChanged -> {
                // The frequency goes through the same native-code lookup as in connect's
                // ScanningFrequencyEvent branch.
                DeviceUpdate.FrequencyChanged(frequency = SonarFrequency.fromNativeValue(frequency))
            }
            is ConnectionStatus.Connection.DeviceData.ToShallowTooDeep -> {
                DeviceUpdate.ToShallowTooDeep(isTooShallowOrToDeep = isTooShallowOrToDeep)
            }
        }
    }
}
