/*
 * Saves a mission point action by converting the model to an entity and inserting it through the
 * point action DAO.
 */
package welmeno.data

import app.welmeno.WelmeNoMissionPointActionModel
import app.database3.PointActionDao
import entity.toEntity

class MissionPointActionRepository(
    private val missionPointActionsDao : PointActionDao
) : MissionPointActionStore {

    override suspend fun getMissionPointActions(action: WelmeNoMissionPointActionModel) : Long {
       return missionPointActionsDao.insert(action.toEntity())
    }
}
