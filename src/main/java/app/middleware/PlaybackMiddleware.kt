/*
 * Turns scan-playback UI events into focus-position actions and drives the SessionApi player
 * through start, stop and setLevel. Once OnHistoryInit arrives, the player's state flow is
 * collected and each value is dispatched back as a SeekByOffsetEvent. This middleware then turns
 * that event into a clamped focus move or, at the slider's end, a stop plus an end-reached event.
 * Slider, scroll and toggle events cast store.state to ScanScreenState, so they must only arrive
 * while that is the state type. For ScanHistoryDefaults it builds a device state from the recorded
 * metadata and dispatches it as DeviceStateUpdated.
 */
package app.middleware

import app.device5.Device
import app.device5.DeviceState
import app.device5.GadgetProcessState
import app.device5.GpsStatus
import app.device5.SonarFrequency
import app.display2.ScanMode
import app.event2.OnHistoryInit
import app.event2.OnTimestampChanged
import app.event2.ScanDataAction
import app.event2.ScanHistoryDefaults
import app.event2.TimestampUpdate
import app.fishing.model.ComponentSliderState
import app.boat.MissionType
import app.flow2.createMiddleware
import app.injection.factories.HistoryScrolledManuallyEvent
import app.injection.factories.PlaybackStarted
import app.injection.factories.PlaybackStopped
import app.injection.factories.PlaybackToggled
import app.injection.factories.PlayerFocusChangedEvent
import app.injection.factories.PlayerFocusMovedEvent
import app.injection.factories.PlayerValueChangedEvent
import app.injection.factories.ScanPlayEndReachedEvent
import app.injection.factories.ScrolledManuallyEvent
import app.injection.factories.SeekByOffsetEvent
import app.mission2.DeviceStateUpdated
import app.scan.splitter.AutoPlayState
import app.scan.splitter.ScanComponentState
import app.scan.splitter.ScanScreenState
import app.session.SessionApi
import eu.eldenia.core.location.NullableCoordinates
import kotlin.math.absoluteValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class PlaybackMiddleware(
    private val coroutineScope: CoroutineScope,
    private val scanAutoReviewPlayer: SessionApi
) : CatchStore {

    override fun createMiddleware() = createMiddleware { store, next, action ->

        when (action) {
            // Each OnHistoryInit starts another collection in coroutineScope, which runs until
            // that scope is cancelled.
            OnHistoryInit.INSTANCE -> collectPlayerEvents(store.dispatch)
            is ScanDataAction -> {
                // The playback speed from the scan settings becomes the player level on every
                // ScanDataAction.
                scanAutoReviewPlayer.setLevel(action.settings.playbackSpeed)
            }
            is ScanHistoryDefaults -> {
                // Live readings are filled with fixed placeholder values. Only model, versions,
                // MCU id, MAC address and position come from the action, with lat taken from the
                // focus position's y and lng from its x, both null when there is no focus
                // position.
                val sonarState = DeviceState.SonarState(
                    model = action.sonarModel,
                    batteryLevel = Int.MIN_VALUE,
                    depth = Float.MIN_VALUE,
                    charging = false,
                    temperature = Float.MIN_VALUE,
                    fwVersion = action.deeperFw,
                    hwVersion = action.deeperHw,
                    mcuId = action.deeperMcu,
                    macAddress = action.deeperMac,
                    process = GadgetProcessState.UNKNOWN,
                    supportIceFishingFrequencyChange = false,
                    isInShallowMode = false,
                    frequency = SonarFrequency.LOW,
                    gpsStatus = GpsStatus.UNKNOWN,
                    connector = null,
                    lat = action.mapFocusPosition?.y,
                    lng = action.mapFocusPosition?.x,
                    tooShallowOrToDeepToScan = false,
                    hdop = 0,
                )

                // Only bait boat mode wraps the sonar state in a WelmeNoState. Every other mode
                // dispatches the sonar state alone.
                val newDeviceState = when (action.scanMode) {
                    // Boat fields are fixed idle values, the position uses the same y and x as the
                    // sonar state, and the connector pairs the action's MAC with a fixed name.
                    ScanMode.DeeperWelmeNo -> DeviceState.WelmeNoState(
                        model = action.sonarModel,
                        wasLeftHopperFired = false,
                        wasRightHopperFired = false,
                        wasHooksFired = false,
                        isBoatCharging = false,
                        isStealthModeOn = false,
                        isBoatInWater = true,
                        hasActiveHomePointTrip = false,
                        returnToLastPointAfterPause = false,
                        isBoatAtHomePoint = false,
                        isSonarSynced = true,
                        estimatedDistance = 0f,
                        boatBatteryLevel = 100,
                        speed = 0,
                        controlState = null,
                        emergencyReason = null,
                        isAutopilotPaused = false,
                        gpsStatus = null,
                        latitude = NullableCoordinates.latitudeFromDouble(action.mapFocusPosition?.y),
                        longitude = NullableCoordinates.longitudeFromDouble(action.mapFocusPosition?.x),
                        direction = 360,
                        accuracy = 1f,
                        rssConnection = null,
                        isHomePointSet = false,
                        temperature = 0f,
                        headingPoint = 0,
                        emergencyIsAboutToStart = false,
                        controllerBatteryLevel = 100,
                        isTargetPointSet = false,
                        isControllerCharging = false,
                        didReceiveInformation = false,
                        currentRouteModel = null,
                        canStartAppInitiatedEmergency = false,
                        connector = Device.PairedDevice(macAddress = action.deeperMac, name = "Deeper Quest"),
                        sonar = sonarState,
                        missionType = MissionType.None,
                        isCalibrationFeatureAvailable = false,
                        isMileageFeatureAvailable = false,
                        isMissionSubFunctionsFeatureAvailable = false,
                        isAlertSoundsFeatureAvailable = false,
                    )
                    else -> sonarState
                }
                store.dispatch(DeviceStateUpdated(newDeviceState))
            }

            is OnTimestampChanged -> store.dispatch(TimestampUpdate(action.timestamp))
            is PlayerValueChangedEvent ->
                seekToPosition(
                    action.value,
                    store.state as ScanScreenState,
                    (store.state as ScanScreenState).componentSliderState,
                    store.dispatch
                )

            is ScrolledManuallyEvent ->
                skipTime(
                    (action.positionX),
                    store.state as ScanScreenState,
                    store.dispatch,
                    true
                )
            is HistoryScrolledManuallyEvent ->
                skipTime(
                    (action.positionX),
                    store.state as ScanScreenState,
                    store.dispatch,
                    false
                )
            is PlaybackToggled ->
                togglePlayback(
                    (store.state as ScanScreenState).autoPlayState,
                    (store.state as ScanScreenState).componentSliderState,
                    store.dispatch
                )

            is SeekByOffsetEvent ->
                seekByOffset(
                    action.offset,
                    (store.state as ScanScreenState).componentSliderState,
                    (store.state as ScanScreenState).scanComponentState,
                    store.dispatch
                )
        }

        // Every action, handled or not, is forwarded after any dispatches its branch made.
        next(action)
    }

    /**
     * The toggle is decided from the stored autoPlayState, not by asking the player.
     */
    private fun togglePlayback(autoPlayState: AutoPlayState, sliderState: ComponentSliderState, dispatch: (Any) -> Any) {
        when {
            autoPlayState.isOn -> {
                scanAutoReviewPlayer.stop()
                dispatch(PlaybackStopped)
            }
            else -> {
                // Restart from the beginning when playback already reached the end
                if (sliderState.value.isEqualTo(sliderState.to)) {
                    // The reset is sent with both flags false, before start() and PlaybackStarted.
                    dispatch(PlayerFocusChangedEvent(0f, false, false))
                }
                scanAutoReviewPlayer.start()
                dispatch(PlaybackStarted)
            }
        }
    }

    /**
     * Adds the offset to the current focus and clamps it to [0, slider end]. For example, focus
     * 95, offset 10 and end 100 give 100, which stops the player and emits
     * ScanPlayEndReachedEvent, while focus 50 and offset -60 give 0 and a plain
     * PlayerFocusMovedEvent.
     */
    private fun seekByOffset(offset: Int, sliderState: ComponentSliderState, scanComponentState: ScanComponentState, dispatch: (Any) -> Any) {
        val newValue = (scanComponentState.focusPosition + offset).coerceIn(0f, sliderState.to)

        val action = if (newValue.isEqualTo(sliderState.to)) {
            scanAutoReviewPlayer.stop()
            ScanPlayEndReachedEvent(newValue)
        } else {
            PlayerFocusMovedEvent(newValue)
        }

        dispatch(action)
    }

    /**
     * Clamps the slider value into [0, slider end], passes the current autoplay flag through and
     * marks the move as not finished even at the end; for example, 120 with end 100 becomes 100.
     */
    private fun seekToPosition(value: Float, state: ScanScreenState, sliderState: ComponentSliderState, dispatch: (Any) -> Any) {
        val realValue = value.coerceIn(0f, sliderState.to)
        val action = PlayerFocusChangedEvent(realValue, false, state.autoPlayState.isOn)
        dispatch(action)
    }

    /**
     * playable is true only while autoplay is on and the jump is at most 40. Offset 50 during
     * playback, or any offset while paused, gives false and stops the player, even when it is
     * already paused. haveToFinish is true for ScrolledManuallyEvent and false for
     * HistoryScrolledManuallyEvent.
     */
    private fun skipTime(offset: Long, state: ScanScreenState, dispatch: (Any) -> Any, haveToFinish: Boolean) {
        val largePositionChange = offset.absoluteValue > 40
        val playable = !(state.autoPlayState.isOn && largePositionChange || !state.autoPlayState.isOn)

        if (!playable) {
            scanAutoReviewPlayer.stop()
        }

        val futurePosition = state.scanComponentState.focusPosition + offset
        val maxPosition = state.scanComponentState.totalPosition

        // In realtime mode snap to the live end when close enough to it
        val position = if (state.scanComponentState.realtime && (maxPosition - futurePosition).absoluteValue < 10f) {
            // Snaps from either side: with total 500, a target of 495 or 505 in realtime mode
            // becomes 500, while outside realtime 495 stays 495 and 505 is clamped to 500.
            maxPosition
        } else {
            futurePosition.coerceIn(0f, maxPosition)
        }

        // Only the ScrolledManuallyEvent path can report finished, and only once the position
        // reaches the total.
        val finished = haveToFinish && position >= maxPosition
        dispatch(PlayerFocusChangedEvent(position, finished, playable))
    }

    /**
     * Each value from the player's state flow must be an Int offset. It is dispatched as a
     * SeekByOffsetEvent, which comes back through this middleware to seekByOffset.
     */
    private fun collectPlayerEvents(dispatch: (Any) -> Any) {
        val flow = scanAutoReviewPlayer.state
            .map { SeekByOffsetEvent(it as Int) }
            .onEach { dispatch(it) }

        flow.launchIn(coroutineScope)
    }

    /**
     * The comparison is exact; seekByOffset clamps to the slider end, so an overshoot still lands
     * exactly on it and counts as the end.
     */
    private fun Float.isEqualTo(other: Float): Boolean = this == other
}
