/*
 * Writes a mission as an entity and hands back its insert id, and reads a mission back by id,
 * converting the row to the model.
 */
package welmeno.data

import app.welmeno.WelmeNoMissionModel
import app.database3.MissionDao
import entity.toMission
import entity.toMissionEntity

class WelmeNoLocationRepository(
    private val dao: MissionDao
) : LocationStore {

    override suspend fun findLocation(mission: WelmeNoMissionModel): Long {
        val entity = mission.toMissionEntity()

        val missionId = dao.insert(entity)
        return missionId
    }

    override suspend fun findLocationById(id: Long): WelmeNoMissionModel {
        return dao.getById(id).toMission()
    }
}
