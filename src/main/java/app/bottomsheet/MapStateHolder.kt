/*
 * Holds the map bottom-sheet state and a pending flag, both as Compose mutable state, so readers
 * in composition recompose when either changes. updateState sets both together.
 * applyWelmeNoMission recomputes the go-to-spot flag of a tracked place and stores the result
 * without changing the pending flag.
 */
package app.bottomsheet

import android.location.Location
import androidx.compose.runtime.mutableStateOf
import app.quadadex.WelmeNoMission
import app.quadadex.EmergencyType
import app.mapitem.GoToSpotState

@Suppress("detekt:TooManyFunctions")
class MapStateHolder {

    private val state = mutableStateOf<MapState>(MapState.None)

    fun getState() = state.value

    private fun setState(state: MapState) {
        this.state.value = state
    }

    /**
     * A pending destination is kept (the sheet's content follows it) while the sheet stays hidden;
     * the next update clears the flag unless it sets it again.
     */
    private val pending = mutableStateOf(false)

    fun isPending() = pending.value

    /**
     * Every call overwrites the pending flag, so a call that leaves isPending at its default of
     * false clears an earlier pending destination.
     */
    fun updateState(value: MapState, isPending: Boolean = false) {
        pending.value = isPending
        setState(value)
    }

    val isNone: Boolean
        get() = getState() == MapState.None

    fun applyWelmeNoMission(
        value: MapState.Tracking.Place,
        welmeNoMission: WelmeNoMission,
        welmeNoEmergencyType: EmergencyType,
        location: Location?,
    ) {
        val targetLocation = value.state.mapLocation
        // The branches are checked in order, so an active mission outranks an emergency, and both
        // outrank the distance check.
        val description = value.state.goToSpotState.copy(
            flag = when {
                welmeNoMission != WelmeNoMission.DEFAULT -> GoToSpotState.MapItemFlag.ACTIVE_MISSION
                welmeNoEmergencyType != EmergencyType.None -> GoToSpotState.MapItemFlag.EMERGENCY
                // Location.distanceTo gives metres, and the check passes up to and including 400:
                // a target 350 m away gives NONE, 401 m gives OUT_OF_REACH, and a missing position
                // or target also gives OUT_OF_REACH.
                location != null && targetLocation != null && !(targetLocation.distanceTo(location) > 400f) -> {
                    GoToSpotState.MapItemFlag.NONE
                }
                else -> GoToSpotState.MapItemFlag.OUT_OF_REACH
            },
        )

        // Uses setState rather than updateState, so the pending flag is left as it was.
        setState(value.withState(value.state.copy(goToSpotState = description)))
    }
}
