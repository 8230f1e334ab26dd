/*
 * Holds route-related screen state as Compose snapshot state, so composables that read these
 * properties recompose when they change. Callers push data in through the update methods:
 * updateFromDevice derives GPS fix strength, return-home status and start permission from a
 * WelmeNoState, while updateRouteKind maps the mission type and boat mode to a display
 * MissionType.
 */
package controlcenter.welmeno

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.quadadex.WelmeNoMissionType
import app.boat.BoatMode
import app.device5.DeviceState.WelmeNoState
import app.boat.MissionType
import battery.ui.FixTypeMapper

class RouteUiState {

    var deviceState by mutableStateOf(WarningState.None)
    var routeKind by mutableStateOf(MissionType.None)
    var returningHome by mutableStateOf(false)
    var active by mutableStateOf(false)
    var enabled by mutableStateOf(false)

    var elapsedTime by mutableLongStateOf(0L)
    /**
     * Starts as NaN, not 0, until setSpeedAndElapsedTime is first called.
     */
    var speed by mutableFloatStateOf(Float.NaN)

    var canStart by mutableStateOf(false)

    fun setSpeedAndElapsedTime(speed: Float, elapsedTime: Long) {
        this.speed = speed
        this.elapsedTime = elapsedTime
    }

    /**
     * IDLE mode overrides the type: ScanArea while IDLE gives None, in any other mode AreaScan.
     */
    fun updateRouteKind(type: WelmeNoMissionType, mode: BoatMode) {
        routeKind = if (mode == BoatMode.IDLE) {
            MissionType.None
        } else {
            // No else branch, so a new WelmeNoMissionType value fails to compile until it is
            // mapped here.
            when (type) {
                WelmeNoMissionType.None -> MissionType.None
                WelmeNoMissionType.Unknown -> MissionType.Undefined
                WelmeNoMissionType.Route -> MissionType.Route
                WelmeNoMissionType.ScanArea -> MissionType.AreaScan
                WelmeNoMissionType.GoToSpot -> MissionType.GoToLocation
            }
        }
    }

    fun updateActive(value: Boolean) {
        active = value
    }

    fun updateFromDevice(device: WelmeNoState) {
        deviceState = FixTypeMapper.toFixStrength(device.gpsStatus)
        // Must be set before canStart, which reads the freshly computed value.
        returningHome = device.controlState == BoatMode.RETURNING_HOME

        // Starting is allowed unless the autopilot is paused, except while returning home
        canStart = when (device.isAutopilotPaused) {
            false -> true
            // Paused while RETURNING_HOME gives true; paused in any other mode gives false.
            true -> returningHome
        }
    }
}
