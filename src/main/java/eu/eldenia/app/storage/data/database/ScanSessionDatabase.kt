/*
 * Declares a Room database at schema version 7 over twelve entity classes. It exposes twelve
 * abstract DAO accessors, which Room implements in generated code. Callers reach each table set
 * only through these accessors, so the accessor named for a DAO type is the entry point to that
 * type.
 */
package eu.eldenia.app.storage.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.database3.ActionDao
import app.database3.BathymetryDao
import app.database3.WelmeNoStateDao
import app.database3.IceFishingHoleDao
import app.database3.IdListSource
import app.database3.LocationDao
import app.database3.MetaDataDao
import app.database3.MissionDao
import app.database3.MissionPointDao
import app.database3.PointActionDao
import app.database3.SessionDao
import app.database3.SettingsLogDao
import app.entity.WelmeNoActionEntity
import app.entity.WelmeNoMissionEntity
import app.entity.WelmeNoMissionPointActionsEntity
import app.entity.WelmeNoMissionPointEntity
import app.entity.WelmeNoStateEntity
import app.entity.BathymetryDataEntity
import app.entity.PrireTiaEntity
import app.entity.IntPair
import app.entity.LocationEntity
import app.entity.MetaDataEntity
import app.entity.SettingsLogEntity
import app.entity.SonarDataEntity

/**
 * Room needs this version raised, with a migration or destructive fallback supplied, whenever a
 * listed entity's schema changes. Without that, opening a database already on a device fails.
 */
@Database(
    entities = [
        MetaDataEntity::class,
        SonarDataEntity::class,
        BathymetryDataEntity::class,
        PrireTiaEntity::class,
        IntPair::class,
        WelmeNoActionEntity::class,
        WelmeNoMissionEntity::class,
        WelmeNoStateEntity::class,
        WelmeNoMissionPointEntity::class,
        WelmeNoMissionPointActionsEntity::class,
        SettingsLogEntity::class,
        LocationEntity::class
    ],
    version = 7
)
abstract class ScanSessionDatabase : RoomDatabase() {
    /**
     * Each accessor is chosen by its return type, not by its name: for example scanDao yields
     * ActionDao and syncDao yields SessionDao.
     */
    abstract fun scanDao(): ActionDao
    abstract fun sessionDao(): MissionDao
    abstract fun pageDao(): PointActionDao
    abstract fun trackDao(): MissionPointDao
    abstract fun markerDao(): WelmeNoStateDao
    abstract fun layerDao(): BathymetryDao
    abstract fun noteDao(): IdListSource
    abstract fun photoDao(): IceFishingHoleDao
    abstract fun settingDao(): LocationDao
    abstract fun tagDao(): MetaDataDao
    abstract fun uploadDao(): SettingsLogDao
    abstract fun syncDao(): SessionDao
}
