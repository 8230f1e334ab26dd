/*
 * Folds mission actions into the scan screen state and updates the emergency panel of a WelmeNo
 * boat. reduce ignores anything that is not a MissionAction, and any state whose realtime device
 * is not a WelmeNoState. Otherwise it picks a branch for each action type and returns a copied
 * state. Emergency reasons go through resolveAlert, which decides whether the current emergency
 * state is kept or replaced. Control-state and info updates then refine only battery emergencies,
 * using the current emergency type together with the boat fields held in the same state.
 */
package app.mission

import app.quadadex.EmergencyType
import app.quadadex.WelmeNoEmergencyState
import app.boat.BoatMode
import app.device5.DeviceState
import app.mission2.MissionAction
import app.mission2.MissionAction.UpdateControlState
import app.mission2.UpdateEmergencyReason
import app.mission2.UpdateForcedEmergencyDuration
import app.mission2.MissionAction.InfoChanged
import app.notification.NotificationPanel
import app.scan.splitter.ScanScreenState
import kotlin.time.Duration

/**
 * Holds no fields, so a single instance can serve any number of reduce calls.
 */
internal class StateReducer {
    /**
     * Returns the very state passed in when the action is ignored, including MissionAction
     * subtypes not listed, which reach the final else branch.
     */
    fun reduce(state: ScanScreenState, action: Any): ScanScreenState {
        if (action !is MissionAction) return state
        // This check lets realtimeDevice smart-cast to WelmeNoState in the branches below.
        if (state.realtimeDevice !is DeviceState.WelmeNoState) return state

        val newState: ScanScreenState =
            when (action) {
                is UpdateEmergencyReason -> {
                    // The reason is converted to an EmergencyType before resolving. The resolved
                    // value replaces only the emergency panel state, and every other field is
                    // copied over.
                    val resolvedEmergencyState: WelmeNoEmergencyState =
                        resolveAlert(
                            action.emergencyReason.toSignalState(),
                            state.realtimeDevice,
                            state.welmeNoEmergencyState,
                        )
                    state.copy(
                        welmeNoEmergencyState = resolvedEmergencyState,
                    )
                }

                is UpdateForcedEmergencyDuration -> {
                    // A non-zero duration turns the reset label on and ZERO turns it off. For
                    // example, 30 seconds gives showResetDurationLabel true with duration 30s,
                    // while Duration.ZERO gives false. The emergency type is left as it is.
                    state.copy(
                        welmeNoEmergencyState =
                            state.welmeNoEmergencyState.copy(
                                showResetDurationLabel = action.duration != Duration.ZERO,
                                duration = action.duration,
                            ),
                    )
                }

                is UpdateControlState -> {
                    val boat: DeviceState.WelmeNoState = state.realtimeDevice

                    // Only battery emergencies react to a new control state; for any other type
                    // the state passes through unchanged.
                    when (state.welmeNoEmergencyState.type) {
                        // owner comes from the mode carried by the action: true for MANUAL or
                        // MANUAL_INTERRUPTED, and false for every other mode.
                        EmergencyType.LowBoatBattery ->
                            state.copy(
                                welmeNoEmergencyState =
                                    state.welmeNoEmergencyState.copy(
                                        owner =
                                            action.controlState in listOf(BoatMode.MANUAL, BoatMode.MANUAL_INTERRUPTED),
                                    ),
                            )

                        // Here the reset label depends on the mode already stored in
                        // realtimeDevice, not on the action's mode, while owner uses the action's
                        // mode as in the boat-battery branch. isCountdownFinished is true only
                        // once timeTillEmergency has reached ZERO.
                        EmergencyType.LowControllerBattery ->
                            state.copy(
                                welmeNoEmergencyState =
                                    state.welmeNoEmergencyState.copy(
                                        showResetDurationLabel =
                                            boat.controlState in
                                                listOf(
                                                    BoatMode.AUTOPILOT,
                                                    BoatMode.HOLD_POSITION,
                                                    BoatMode.RETURNING_HOME,
                                                ),
                                        isCountdownFinished =
                                            state.welmeNoEmergencyState.timeTillEmergency == Duration.ZERO,
                                        owner =
                                            action.controlState in listOf(BoatMode.MANUAL, BoatMode.MANUAL_INTERRUPTED),
                                    ),
                            )

                        else -> state
                    }
                }

                is InfoChanged -> {
                    val boat: DeviceState.WelmeNoState = state.realtimeDevice

                    // Refreshes battery emergencies from the latest boat info. Each time, the
                    // emergency panel is shown and map following stops. The alert counts as
                    // resettable only while the boat is in EMERGENCY or RETURNING_HOME.
                    when (state.welmeNoEmergencyState.type) {
                        EmergencyType.LowBoatBattery ->
                            state.copy(
                                showBottomNotificationPanel = NotificationPanel.Emergency,
                                welmeNoEmergencyState =
                                    state.welmeNoEmergencyState.copy(
                                        value = boat.batteryLevel,
                                        isAvailable = boat.isBoatAtHomePoint,
                                        isResettable = boat.controlState == BoatMode.EMERGENCY || boat.controlState == BoatMode.RETURNING_HOME,
                                    ),
                                mapState =
                                    state.mapState.copy(
                                        followBoat = false,
                                    ),
                            )

                        // Same as the boat-battery branch, except the displayed value is the
                        // controller's battery level.
                        EmergencyType.LowControllerBattery ->
                            state.copy(
                                showBottomNotificationPanel = NotificationPanel.Emergency,
                                welmeNoEmergencyState =
                                    state.welmeNoEmergencyState.copy(
                                        value = boat.controllerBatteryLevel,
                                        isAvailable = boat.isBoatAtHomePoint,
                                        isResettable = boat.controlState == BoatMode.EMERGENCY || boat.controlState == BoatMode.RETURNING_HOME,
                                    ),
                                mapState =
                                    state.mapState.copy(
                                        followBoat = false,
                                    ),
                            )

                        else -> state
                    }
                }

                else -> state
            }

        return newState
    }

    // Battery alerts keep the current state while it already describes the same alert type.
    fun resolveAlert(
        alertType: EmergencyType,
        boat: DeviceState.WelmeNoState,
        currentState: WelmeNoEmergencyState,
    ): WelmeNoEmergencyState =
        when (alertType) {
            // A fresh LowBoatBattery state is built from the boat only when the current state has
            // another type, so a repeated reason keeps fields set by earlier actions, such as
            // duration or owner. boatInManualMode counts only MANUAL, not MANUAL_INTERRUPTED.
            EmergencyType.LowBoatBattery ->
                currentState.takeIf { it.type == EmergencyType.LowBoatBattery }
                    ?: WelmeNoEmergencyState.forLowBoatBattery(
                        batteryLevel = boat.batteryLevel,
                        isAvailable = boat.isBoatAtHomePoint,
                        boatInManualMode = boat.controlState == BoatMode.MANUAL,
                    )

            EmergencyType.LowControllerBattery ->
                currentState.takeIf { it.type == EmergencyType.LowControllerBattery }
                    ?: WelmeNoEmergencyState.forLowControllerBattery(
                        controllerBatteryLevel = boat.controllerBatteryLevel,
                        isAvailable = boat.isBoatAtHomePoint,
                        boatInManualMode = boat.controlState == BoatMode.MANUAL,
                    )

            // WeakSignal and Stuck always swap in a fixed state and discard whatever the current
            // state held; any other type falls back to the default state.
            EmergencyType.WeakSignal -> WelmeNoEmergencyState.weakSignalState
            EmergencyType.Stuck -> WelmeNoEmergencyState.stuckState
            else -> WelmeNoEmergencyState.default
        }
}
