/*
 * Saves an action in two inserts. The location is written first, and then the action entity is
 * written carrying the location id from that insert.
 */
package welmeno.data

import app.welmeno.WelmeNoActionModel
import app.database3.ActionDao
import app.database3.LocationDao
import entity.toActionEntity
import entity.toEntity

class WelmeNoActionRepository(
    private val actionDao: ActionDao,
    private val locationDao: LocationDao
) : WelmeNoActionStore {

    override suspend fun saveAction(action: WelmeNoActionModel) {
        val locationId = locationDao.insertLocation(action.location.toEntity())
        actionDao.insert(action.toActionEntity(locationId))
    }
}
