/*
 * Defines the Room upgrade chain from version 1 to DATABASE_VERSION 7. There is one Migration
 * object for each single-step upgrade, and each is exposed through a getter. Every migrate body
 * runs inside TableMigrator.apply, so its helpers are called unqualified on the same
 * SupportSQLiteDatabase. Once these are registered, Room applies the steps in version order. For
 * example, a database at 4 opened at 7 runs 4_5, then 5_6, then 6_7, so each step sees what the
 * earlier ones left.
 */
package app.database2

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {
    /**
     * This is the target schema version. It equals the end version of MIGRATION_6_7, the last
     * step, and must change with any new step.
     */
    const val DATABASE_VERSION = 7

    /**
     * The getters return the shared Migration instances held in the internal vals below.
     */
    fun getMigration1To2(): Migration = MIGRATION_1_2

    fun getMigration2To3(): Migration = MIGRATION_2_3

    fun getMigration3To4(): Migration = MIGRATION_3_4

    fun getMigration4To5(): Migration = MIGRATION_4_5

    fun getMigration5To6(): Migration = MIGRATION_5_6

    fun getMigration6To7(): Migration = MIGRATION_6_7

    internal val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            TableMigrator.apply {
                // weedHeight is added before migrateCoreTables runs, so SONAR_DATA already has it
                // when that helper is called.
                addColumnIfMissing(database, "SONAR_DATA", "weedHeight", "real", null)
                migrateCoreTables(database)
            }
        }
    }

    internal val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            TableMigrator.apply {
                // Two separate calls, one per column, add userLatitude and userLongitude to
                // BATHYMETRY_DATA only where they are absent.
                addColumnIfMissing(database, "BATHYMETRY_DATA", "userLatitude", "real", null)
                addColumnIfMissing(database, "BATHYMETRY_DATA", "userLongitude", "real", null)
            }
        }
    }

    internal val MIGRATION_3_4: Migration = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            TableMigrator.apply {
                // COMPRESSION_DATA gets an _id key and an uncompressed INTEGER column before the
                // SONAR_DATA type change.
                createTable(
                    database,
                    "COMPRESSION_DATA",
                    "(_id INTEGER PRIMARY KEY, uncompressed INTEGER)"
                )
                changeColumnType(database, "SONAR_DATA", "temperature", "real")
                migrateCoreTables(database)
            }
        }
    }

    internal val MIGRATION_4_5: Migration = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            TableMigrator.apply {
                // This repeats the temperature change from MIGRATION_3_4. A database upgraded from
                // 3 meets it twice, and one already at 4 meets it once.
                changeColumnType(database, "SONAR_DATA", "temperature", "real")
                migrateCompressionData(database)
                migrateIcefishingHoles(database)
                migrateMetaData(database)
                changeColumnType(database, "BATHYMETRY_DATA", "accuracy", "integer")
                // ensureTable for SONAR_DATA is called only when hasAllSonarColumns reports false,
                // after every other step of this migration.
                if (!hasAllSonarColumns(database)) {
                    ensureTable(database, "SONAR_DATA")
                }
            }
        }
    }

    internal val MIGRATION_5_6: Migration = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            TableMigrator.apply {
                // migrateIcefishingHoles and migrateMetaData also run in 4_5 and 6_7, so a
                // database from 4 calls each of them three times.
                migrateIcefishingHoles(database)
                migrateMetaData(database)
                // GPSStatus and hasHomePointSet are added first because the updateTable for
                // BAIT_BOAT_STATE below lists both among its columns.
                addColumnIfMissing(database, "BAIT_BOAT_STATE", "GPSStatus", "INTEGER", null)
                addColumnIfMissing(database, "BAIT_BOAT_STATE", "hasHomePointSet", "INTEGER", null)
                createTable(
                    database,
                    "BAIT_BOAT_MISSION",
                    "(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT, `startTime` INTEGER, `endTime` INTEGER, `status` TEXT)"
                )
                // Each updateTable call passes the column names to keep and the full new
                // definition. For this table and BAIT_BOAT_STATE, that definition includes foreign
                // keys to LOCATION.
                updateTable(
                    database,
                    "BAIT_BOAT_ACTION",
                    "_id, action, location, time, origin, value",
                    "(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `action` INTEGER, `location` INTEGER, `time` INTEGER, `origin` TEXT, `value` INTEGER, FOREIGN KEY(`location`) REFERENCES `LOCATION`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )"
                )
                updateTable(
                    database,
                    "BAIT_BOAT_STATE",
                    "_id, connectionQuality, speed, hdop, direction, controlState, location, userLocation, time, isInWater, targetPointIndex, temperature, GPSStatus, hasHomePointSet",
                    "(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `connectionQuality` INTEGER, `speed` INTEGER, `hdop` INTEGER, `direction` INTEGER, `controlState` INTEGER, `location` INTEGER, `userLocation` INTEGER, `time` INTEGER, `isInWater` INTEGER, `targetPointIndex` INTEGER, `temperature` REAL, `GPSStatus` INTEGER, `hasHomePointSet` INTEGER, FOREIGN KEY(`location`) REFERENCES `LOCATION`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`userLocation`) REFERENCES `LOCATION`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )"
                )
                updateTable(
                    database,
                    "SETTINGS_LOG",
                    "_id, key, fromValue, toValue, time",
                    "(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT, `fromValue` TEXT, `toValue` TEXT, `time` INTEGER)"
                )
                // LOCATION is created only after the BAIT_BOAT_ACTION and BAIT_BOAT_STATE
                // definitions that reference it.
                createTable(
                    database,
                    "LOCATION",
                    "(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `latitude` REAL, `longitude` REAL)"
                )
            }
        }
    }

    internal val MIGRATION_6_7: Migration = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            TableMigrator.apply {
                migrateIcefishingHoles(database)
                migrateMetaData(database)
                // MISSION_POINT_ACTIONS is created before migrateMissionPoint runs, even though
                // its foreign key points at MISSION_POINT.
                createTable(
                    database,
                    "MISSION_POINT_ACTIONS",
                    "(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `action` INTEGER, `missionPointId` INTEGER, FOREIGN KEY(`missionPointId`) REFERENCES `MISSION_POINT`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )"
                )
                // The new MISSION_POINT definition links each point to LOCATION and to
                // BAIT_BOAT_MISSION, which MIGRATION_5_6 created.
                migrateMissionPoint(
                    database,
                    "(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `pathIndex` INTEGER, `location` INTEGER, `reachedTime` INTEGER, `markId` TEXT, `missionId` INTEGER, FOREIGN KEY(`location`) REFERENCES `LOCATION`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`missionId`) REFERENCES `BAIT_BOAT_MISSION`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )"
                )
            }
        }
    }
}
