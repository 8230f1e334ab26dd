/*
 * Defines the closed set of mission messages. They cover connection info, go-to-point and
 * return-home control, building route and area-scan missions, settings, hoppers and calibration.
 * Each case is either a data object with no payload or a data class whose fields carry locations,
 * durations, indices or device values. Because the interface is sealed, a when over MissionAction
 * can handle every case without an else branch.
 */
package app.mission2

import android.location.Location
import app.quadadex.ActionType
import app.quadadex.WelmeNoMileage
import app.boat.BoatMode
import app.device5.DeviceState
import kotlin.time.Duration

sealed interface MissionAction {

    // Connection related
    data class InfoChanged(val device: DeviceState.WelmeNoState) : MissionAction

    // DEVICE CONTROL
    data class SetGoToPoint(val location: Location, val action: ActionType) : MissionAction
    /**
     * markId defaults to null, so this action can be built from a bare location with no mark
     * attached.
     */
    data class GoToPointMission(val location: Location, val markId: String? = null) : MissionAction
    /**
     * Data objects are singletons, so every use of this case is the same instance and compares
     * equal to itself.
     */
    data object StartGoToPointMission : MissionAction
    data object CancelGoToPointMission : MissionAction
    data object ReturnHome : MissionAction
    data object CancelReturnHome : MissionAction

    // MISSION CONTROL
    data object InitiateRouteMission : MissionAction
    data class CreateRouteMissionPoint(val location: Location) : MissionAction
    data class SelectMarkAsMissionPoint(val location: Location, val markId: String) : MissionAction
    data object SelectHomePointAsMissionPoint : MissionAction
    data class UpdateHomePoint(val location: Location): MissionAction
    /**
     * The index is a plain Int and nothing here checks its range; a negative or too-large value is
     * still constructible.
     */
    data class SelectRouteMissionPoint(val index: Int) : MissionAction
    data object RemoveRouteMissionPoint : MissionAction
    data object CancelMissionCreation : MissionAction
    data object StartRouteMission : MissionAction
    data object StartAreaScanMission : MissionAction
    data object StartPauseMissionToggle : MissionAction
    data object CancelMission : MissionAction
    /**
     * Data class equality compares the whole path list, so two updates with equal locations,
     * duration and index are equal.
     */
    data class UpdateRouteMissionPath(
        val path: List<Location>,
        val duration: Duration,
        val activePointIndex: Int?
    ) : MissionAction
    data class UpdateRouteMissionPointFunction(val function: ActionType) : MissionAction
    /**
     * The four corners are separate fields, and nothing here checks that they form a rectangle or
     * are in order.
     */
    data class InitiateAreaScanMission(
        val topLeft: Location,
        val topRight: Location,
        val bottomLeft: Location,
        val bottomRight: Location,
    ) : MissionAction
    data class UpdateAreaScanBoundingBox(
        val topLeft: Location,
        val topRight: Location,
        val bottomLeft: Location,
        val bottomRight: Location,
    ) : MissionAction
    data class CalculateAreaScanPath(
        val topLeft: Location,
        val topRight: Location,
        val bottomLeft: Location,
        val bottomRight: Location,
    ) : MissionAction
    /**
     * isReachable travels with the path and its duration, so one action reports both the estimate
     * and whether it can be reached.
     */
    data class UpdateEstimatedAreaScanPath(
        val path: List<Location>,
        val duration: Duration,
        val isReachable: Boolean,
    ) : MissionAction

    // SETTINGS / CONFIG
    data class UpdateControlState(val controlState: BoatMode?) : MissionAction
    data class UpdateMileage(val mileage: WelmeNoMileage) : MissionAction
    data object ToggleStealth : MissionAction
    data object OpenAllHoppers : MissionAction
    data object OpenHopperLeft : MissionAction
    data object OpenHopperRight : MissionAction
    data object OpenHopperBack : MissionAction

    // CALIBRATION
    data object StartCalibration : MissionAction
    data object RetryCalibration : MissionAction
    data object CancelCalibration : MissionAction

    /**
     * Carries a raw distance in meters, unlike UpdateMileage, which carries a WelmeNoMileage.
     */
    data class MileageReceived(val mileageInMeters: Float) : MissionAction
}
