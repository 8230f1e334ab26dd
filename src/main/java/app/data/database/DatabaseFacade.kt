/*
 * Routes each FilterConfig call to one of six DAOs, so a method's name does not match the data it
 * moves. Reads return whatever the DAO returns. Writes pass single entities or lists through
 * unchanged, except setTags, which wraps each value into an IntPair row first.
 */
package app.data.database

import app.database3.BathymetryDao
import app.database3.IdListSource
import app.database3.LocationDao
import app.database3.MetaDataDao
import app.database3.SessionDao
import app.entity.IntPair
import app.database3.SettingsLogDao
import app.entity.BathymetryDataEntity
import app.entity.MetaDataEntity
import app.entity.SettingsLogEntity
import app.entity.SonarDataEntity

internal class DatabaseFacade(
    private val metaDataDao: MetaDataDao,
    private val compressionDao: IdListSource,
    private val sonarDataDao: SessionDao,
    private val bathymetryDataDao: BathymetryDao,
    private val settingsLogDao: SettingsLogDao,
    private val locationDao: LocationDao,
) : FilterConfig {
    /**
     * Inserts into metaDataDao, and getSortKeys reads that same table back.
     */
    override fun setExcludedIds(metaDataList: List<MetaDataEntity>) {
        metaDataDao.insertAll(metaDataList)
    }

    override fun getTags() = bathymetryDataDao.getAll()

    override fun getCount(): Long = sonarDataDao.getCount()

    override fun getWeights(): IntArray = compressionDao.getAll()

    /**
     * Inserts into sonarDataDao, the table that getCount and getFilters read.
     */
    override fun setLimiter(entity: SonarDataEntity) {
        sonarDataDao.insert(entity)
    }

    override fun getFilters() = sonarDataDao.getAll()

    override fun getSortKeys(): List<MetaDataEntity> = metaDataDao.getAll()

    /**
     * This writes to compressionDao, not metaDataDao, each value as a row's uncompressed value
     * under a new id. getWeights reads compressionDao back as an IntArray.
     */
    override fun setTags(compressionDataList: List<Int>) {
        compressionDao.setIds(compressionDataList.map { IntPair(null, it) })
    }

    /**
     * Inserts into bathymetryDataDao, the table that getTags and getIncludedIds read.
     */
    override fun setGrouper(entity: BathymetryDataEntity) {
        bathymetryDataDao.insert(entity)
    }

    /**
     * Returns whatever settingsLogDao.insert returns; no method of this class reads settings logs.
     */
    override fun setSorter(entity: SettingsLogEntity) = settingsLogDao.insert(entity)

    override fun getIncludedIds() = bathymetryDataDao.getTimeAndPositions()
}
