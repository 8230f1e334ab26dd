/*
 * Reads the in-water track states and saves a state along with its optional location and user
 * location. Each location is inserted first so that the state entity can hold the ids returned by
 * those inserts.
 */
package welmeno.data

import app.welmeno.WelmeNoStateModel
import app.database3.WelmeNoStateDao
import app.database3.LocationDao
import entity.toEntity
import entity.toStateEntity

class MissionStateRepository(
    private val stateDao: WelmeNoStateDao,
    private val locationDao: LocationDao
) : MissionStateStore {

    override suspend fun getStates() = stateDao.getInWaterTrack()

    override suspend fun saveState(state: WelmeNoStateModel): Long {
        // When the location is absent, no row is inserted and a null id is passed on.
        val locationId =
            state.location?.let { locationDao.insertLocation(it.toEntity()) }

        val userLocationId =
            state.userLocation?.let { locationDao.insertLocation(it.toEntity()) }

        val entity = state.toStateEntity(locationId, userLocationId)

        return stateDao.insert(entity)
    }
}
