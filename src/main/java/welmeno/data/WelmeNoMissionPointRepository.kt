/*
 * Keeps mission points in the database. Saving a point inserts its location first. Stamping a
 * point updates its time to the current moment. Reading by day groups the rows into one model per
 * mission.
 */
package welmeno.data

import app.welmeno.WelmeNoMissionPointModel
import app.welmeno.WelmeNoMissionPointsModel
import app.database3.LocationDao
import app.database3.MissionPointDao
import entity.toEntity
import entity.toMissionPoint
import app.math.DateTimeUtils

class WelmeNoMissionPointRepository(
    private val missionPointDao: MissionPointDao,
    private val locationDao: LocationDao
) : MissionPointStore {
    
    override suspend fun updateMissionPointTime(missionId: Long, pointId: Long) {
        val time = java.time.LocalDateTime.now()
        // The value passed to updateTimes is the converted epoch-millis value, not the
        // LocalDateTime.
        val timeUnix = DateTimeUtils.toEpochMillis(time)
        missionPointDao.updateTimes(missionId, pointId, timeUnix)
    }

    override suspend fun saveMissionPoint(missionPoint: WelmeNoMissionPointModel): Long {
        val locationId = locationDao.insertLocation(missionPoint.location.toEntity())
        return missionPointDao.insert(missionPoint.toEntity(locationId))
    }

    /**
     * groupBy keeps mission ids in first-seen order, and each group keeps its query order. For
     * example, rows for missions 3, 5, 3 give two models: mission 3 with two points, then mission
     * 5 with one.
     */
    override suspend fun getMissionPointsByDay(day: Int): List<WelmeNoMissionPointsModel> =
        missionPointDao.getPointsByMission(day)
            .groupBy { it.missionPoint.missionId }
            .toList()
            .map { (missionId, rows) ->
                WelmeNoMissionPointsModel(
                    missionId = missionId!!,
                    points = rows.map{ it.toMissionPoint() }
                )
            }
}
