/*
 * Turns route-editing mission actions into follow-up MissionActions and dispatches them to the
 * store, using the DeeperController to build or remove points. It also saves mission lifecycle
 * changes (point reached, completed, cancelled) through the repository, and skips saving when
 * there is no repository. Two suspend methods keep running while their flows emit: one waits for
 * the first repository, and the other reacts to every mission change in the state. Boat commands
 * are sent through the provider's controller and are skipped when there is no controller.
 */
package middleware

import android.location.Location
import app.quadadex.WelmeNoMission
import app.quadadex.WelmeNoMissionPoint
import app.quadadex.MissionStatus
import app.boat.BoatAction
import com.lanreren.deeper.sdk.core.DeeperController
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import app.mapitem.RouteMissionEdit
import app.mission2.MissionAction
import mission.PointReachedEvent
import app.flow2.StatefulStore

class MissionController {
    fun forwardDeviceList(
        controller: DeeperController,
        state: RouteMissionEdit,
        action: MissionAction.UpdateRouteMissionPointFunction,
        store: StatefulStore
    ) {
        // applyPointFunction may return null, and then nothing is dispatched, so the point
        // function can be a no-op.
        val missionAction = applyPointFunction(controller, state, action.pointFunction)
        if (missionAction != null) {
            store.dispatch(missionAction)
        }
    }

    // Uses the first active point if there is one, otherwise builds a point at the given location
    fun findNearestActiveItem(
        points: List<WelmeNoMissionPoint>,
        controller: DeeperController,
        location: Location,
        state: RouteMissionEdit,
        store: StatefulStore
    ) {
        val point = points.firstOrNull { it.isActive }
        val missionAction = if (point == null) {
            controller.buildPointAction(points, location, isCurrentLocation = true)
        } else {
            // An existing active point is reused by its index, so no duplicate point is built at
            // the current location.
            MissionAction.UpdateRouteMissionPath(points, state.route, point.index, null)
        }
        store.dispatch(missionAction)
    }

    fun forwardControllerResult(
        controller: DeeperController,
        points: List<WelmeNoMissionPoint>,
        action: MissionAction.CreateRouteMissionPoint,
        store: StatefulStore
    ) {
        // A new point is always built at the action's location, whether or not points already has
        // one there.
        val missionAction = controller.buildPointAction(points, action.location)
        store.dispatch(missionAction)
    }

    // Reuses the point that already belongs to the selected mark, otherwise builds a new one for it
    fun matchMarkItem(
        points: List<WelmeNoMissionPoint>,
        controller: DeeperController,
        action: MissionAction.SelectMarkAsMissionPoint,
        state: RouteMissionEdit,
        store: StatefulStore
    ) {
        val point = points.firstOrNull { it.markId == action.markId }
        val missionAction = if (point == null) {
            controller.buildPointAction(points, action.location, action.markId)
        } else {
            // A mark that already has a point is not added again; the path is updated to that
            // point's index instead.
            MissionAction.UpdateRouteMissionPath(points, state.route, point.index, null)
        }
        store.dispatch(missionAction)
    }

    fun removeActionAtIndex(
        state: RouteMissionEdit,
        controller: DeeperController,
        points: List<WelmeNoMissionPoint>,
        store: StatefulStore
    ) {
        val index = state.selectedIndex
        // With no selected index, nothing is removed and nothing is dispatched.
        if (index != null) {
            val missionAction = removePoint(controller, points, index)
            store.dispatch(missionAction)
        }
    }

    suspend fun sendPointReached(mission: WelmeNoMission, pointReached: PointReachedEvent) {
        val missionId = mission.id
        // A mission without an id is never reported, and the call is skipped when there is no
        // repository.
        if (missionId != null) {
            missionRepository?.reportPointReached(missionId, pointReached.timestamp)
        }
    }

    suspend fun completeMission(mission: WelmeNoMission) {
        // Stamps the finish time and Completed status on a copy of the mission; cancelMission does
        // the same with Cancelled.
        missionRepository?.updateMission(
            mission.copy(finishedAt = currentTimeMillis(), status = MissionStatus.Completed)
        )
    }

    suspend fun cancelMission(mission: WelmeNoMission) {
        missionRepository?.updateMission(
            mission.copy(finishedAt = currentTimeMillis(), status = MissionStatus.Cancelled)
        )
    }

    // Waits for the first available repository, then starts observing the mission
    suspend fun observeSelection(store: StatefulStore) {
        missionRepositoryFlow
            .filterNotNull()
            .take(1)
            .collectLatest { observeMission(store.dispatch) }
    }

    suspend fun collectMissionUpdates(event: Any) {
        stateHolder.stateFlow
            .map { state -> state.mission }
            .collectLatest { mission -> onMissionUpdate(mission, event) }
    }

    fun stopController() {
        deeperProvider.deeperController?.a()
    }

    fun activateAutopilot() {
        // Runs the same call as stopController before the autopilot command, and reads the
        // controller again for each call.
        deeperProvider.deeperController?.a()
        deeperProvider.deeperController?.d(BoatAction.ACTIVATE_AUTOPILOT, false)
    }

    fun activateHomepointAutopilot() {
        deeperProvider.deeperController?.d(BoatAction.ACTIVATE_HOMEPOINT_AUTOPILOT, false)
    }

    fun openAllHoppers() {
        // Unlike the autopilot commands, this passes true as the second argument.
        deeperProvider.deeperController?.d(BoatAction.OPEN_ALL_HOPPERS, true)
    }
}
