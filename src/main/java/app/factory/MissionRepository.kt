/*
 * Adapts the mission, mission point, point action, action and state stores to MissionController,
 * converting domain entities to store models with the toModel, toActionModel and toEntity helpers.
 * Each method runs its store calls inside a try that catches any Throwable, returning
 * ResultFactory.success on completion or a failure that wraps ErrorMapper.map(e) in an error type
 * chosen per operation. Inserts that create rows in order use each returned id for the next: the
 * mission id goes onto its points, and each point id goes onto that point's actions.
 */
package app.factory

import app.welmeno.WelmeNoStateModel
import app.welmeno.toActionModel
import app.welmeno.toEntity
import app.welmeno.toModel
import app.quadadex.ActionType
import app.quadadex.WelmeNoAction
import app.quadadex.WelmeNoMission
import app.quadadex.WelmeNoMissionPoint
import app.quadadex.WelmeNoState
import app.quadadex.GeoDistance
import app.quadadex.LocationModel
import app.controller.MissionController
import app.error.ActionError
import app.error.MissionAddError
import app.error.MissionError
import app.error.MissionPointError
import app.error.StateError
import app.error.StatesError
import app.result.ErrorMapper
import app.result.Result
import app.result.ResultFactory
import welmeno.data.WelmeNoActionStore
import welmeno.data.LocationStore
import welmeno.data.MissionPointActionStore
import welmeno.data.MissionPointStore
import welmeno.data.MissionStateStore

class MissionRepository(
    val stateDataSource: MissionStateStore,
    private val actionDataSource: WelmeNoActionStore,
    val missionDataSource: LocationStore,
    val missionPointDataSource: MissionPointStore,
    private val missionPointActionDataSource: MissionPointActionStore,
) : MissionController {
    /**
     * Passes pointId and reachedAt to the point store unchanged, and any thrown error becomes a
     * MissionError.
     */
    override suspend fun updateMissionPointTimes(
        pointId: Long,
        reachedAt: Long
    ) : Result<Unit> {
        return try {
            missionPointDataSource.updateReachedTimes(pointId, reachedAt)
            ResultFactory.success(Unit)
        } catch(e: Throwable) {
            ResultFactory.failure(MissionError(ErrorMapper.map(e)))
        }
    }

    /**
     * Returns the state store's list as it comes, and a failure maps to StatesError.
     */
    override suspend fun getStates(): Result<List<WelmeNoStateModel>> {
        return try {
            ResultFactory.success(stateDataSource.getAll())
        } catch (e: Throwable) {
            ResultFactory.failure(StatesError(ErrorMapper.map(e)))
        }
    }

    override suspend fun saveMissions(centers: List<LocationModel?>): Result<WelmeNoMission?> {
        return try {
        //  * Fetch the mission point groups for the number of centers.
        //  * Take the first non-empty group whose points all lie closer than 1.0 to the paired centers.
        //  * If one matches, its mission is fetched and returned with the group's points.

            val groups = missionPointDataSource.getPointGroups(centers.size)

            // zip pairs points with centers by index and stops at the shorter list, so unpaired
            // points or centers are never checked; for example, a 3-point group against 2 centers
            // passes if its first two points match. The isNotEmpty test matters because all() on
            // an empty zip is true.
            val selectedGroup = groups.firstOrNull { group ->
                group.points.isNotEmpty() &&
                group.points.zip(centers).all { (point, center) ->
                    GeoDistance.distanceMeters(point.location, center) < 1.0
                }
            } ?: return ResultFactory.success(null)

            val missionPoints = selectedGroup.points.map { point ->
                point.toEntity()
            }

            // The mission id is read from the first point only; if it is null, the !! throws and
            // the catch turns that into a MissionError.
            val missionId = missionPoints.first().missionId!!

            val missionModel = missionDataSource.getMission(missionId)

            val mission = missionModel.toEntity(missionPoints)

            ResultFactory.success(mission)
        } catch (e: Throwable) {
            ResultFactory.failure(MissionError(ErrorMapper.map(e)))
        }
    }

    /**
     * Only the mission model is inserted here, and a failure maps to MissionAddError;
     * addMissionPoints also writes the points and their actions.
     */
    override suspend fun addMission(mission: WelmeNoMission): Result<Unit> {
        return try {
            val missionModel = mission.toModel()
            missionDataSource.insert(missionModel)
            ResultFactory.success(Unit)
        } catch (e: Throwable) {
            ResultFactory.failure(MissionAddError(ErrorMapper.map(e)))
        }
    }

    /**
     * The action goes to the general action store, not the per-point action store used by
     * saveMissionPoint and addMissionPointAction.
     */
    override suspend fun addAction(action: WelmeNoAction): Result<Unit> {
        return try {
            val actionModel = action.toActionModel()
            actionDataSource.insert(actionModel)
            ResultFactory.success(Unit)
        } catch (e: Throwable) {
            ResultFactory.failure(ActionError(ErrorMapper.map(e)))
        }
    }

    override suspend fun addMissionPoints(mission: WelmeNoMission): Result<Long> {
        return try {

            // The id returned by this insert ties every point to the mission and is also the
            // success value.
            val missionId = missionDataSource.insert(mission.toModel())

            // Each point and its actions are inserted directly, so a store failure fails the whole call.
            mission.missionPoints.forEach { point ->
                val pointId = missionPointDataSource.insert(point.copy(missionId = missionId).toModel())
                // pointId from the insert just above links each action to its point, so the point
                // must be written before its actions.
                point.actions.forEach { actionType -> missionPointActionDataSource.insert(actionType.toModel(pointId)) }
            }

            ResultFactory.success(missionId)
        } catch (e: Throwable) {
            ResultFactory.failure(MissionAddError(ErrorMapper.map(e)))
        }
    }

    /**
     * The state is converted with toModel and saved, and a failure maps to StateError.
     */
    override suspend fun saveState(state: WelmeNoState): Result<Unit> {
        return try {
            stateDataSource.save(state.toModel())
            ResultFactory.success(Unit)
        } catch (e: Throwable) {
            ResultFactory.failure(StateError(ErrorMapper.map(e)))
        }
    }

    /**
     * The point is inserted with whatever missionId it already carries, unlike addMissionPoints,
     * which overwrites it.
     */
    suspend fun saveMissionPoint(point: WelmeNoMissionPoint): Result<Unit> {
        return try {
            val id = missionPointDataSource.insert(point.toModel())
            point.actions.forEach { actionType -> missionPointActionDataSource.insert(actionType.toModel(id)) }
            ResultFactory.success(Unit)
        } catch (e: Throwable) {
            ResultFactory.failure(MissionPointError(ErrorMapper.map(e)))
        }
    }

    /**
     * Adds one action row for a caller-supplied point id without inserting or checking the point
     * itself.
     */
    suspend fun addMissionPointAction(missionPointId: Long, action: ActionType): Result<Unit> {
        return try {
            val model = action.toModel(missionPointId)
            missionPointActionDataSource.insert(model)
            ResultFactory.success(Unit)
        } catch (e: Throwable) {
            ResultFactory.failure(MissionPointError(ErrorMapper.map(e)))
        }
    }
}
