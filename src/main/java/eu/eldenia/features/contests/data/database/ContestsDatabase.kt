/*
 * Declares the Room database for contests: eight entity tables and two read-only views at schema
 * version 5. Room generates the concrete subclass, and callers get each DAO through the abstract
 * accessors. Every DAO shares this database instance and its type converters. Older installs
 * upgrade through a chain of auto-migrations, each built from the exported schemas of two
 * consecutive versions.
 */
package eu.eldenia.features.contests.data.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.contest.ContestAutoMigration
import app.contest.ContestCategory
import app.contest.ContestCountryCategoryAttributeDatabaseEntity
import app.contest.ContestCountryCategoryAttributeValueDatabaseEntity
import app.contest.ContestCountryCategoryDatabaseEntity
import app.contest.ContestCountryDatabaseEntity
import app.contest.ContestCountryUnreadFeed
import app.contest.ContestCountryUnreadFeedEntity
import app.contest.ContestDatabaseEntity
import app.contest.ContestPeriodDatabaseEntity
import app.contest.ContestUserMarkDatabaseEntity
import app.contest.LocalDateConverter
import app.contest.LocalDateTimeConverter
import app.contest.UuidConverter
import app.contest.ContestCountryDao
import app.contest.ContestCategoryDao
import app.contest.AttributeValueDao
import app.contest.CategoryAttributeDao
import app.contest.ContestCountryUnreadFeedDao
import app.contest.ContestPeriodBaseDao
import app.contest.ContestPeriodDao
import app.contest.ContestFeedDao

/**
 * Each auto-migration covers one step, so a version 1 database passes through 2, 3 and 4 to reach
 * 5. Raising the version needs a new step here, plus its exported schema, which exportSchema keeps
 * on.
 */
@Database(
    entities = [
        ContestDatabaseEntity::class,
        ContestCountryDatabaseEntity::class,
        ContestCountryCategoryDatabaseEntity::class,
        ContestCountryCategoryAttributeDatabaseEntity::class,
        ContestCountryCategoryAttributeValueDatabaseEntity::class,
        ContestPeriodDatabaseEntity::class,
        ContestUserMarkDatabaseEntity::class,
        ContestCountryUnreadFeedEntity::class,
    ],
    views = [
        ContestCategory::class,
        ContestCountryUnreadFeed::class,
    ],
    version = 5,
    autoMigrations = [
        AutoMigration(from = 1, to = 2, spec = ContestAutoMigration::class),
        AutoMigration(from = 2, to = 3),
        AutoMigration(from = 3, to = 4),
        AutoMigration(from = 4, to = 5),
    ],
    exportSchema = true,
)
/**
 * These converters apply to every entity, view and DAO query in this database, so UUID and date
 * fields need no per-entity setup.
 */
@TypeConverters(UuidConverter::class, LocalDateTimeConverter::class, LocalDateConverter::class)
abstract class ContestsDatabase : RoomDatabase() {

    /**
     * Room implements these abstract accessors. Each returns a DAO that runs its queries against
     * this database.
     */
    abstract fun contestDao(): ContestCountryDao
    abstract fun leaderboardDao(): ContestCategoryDao
    abstract fun participantDao(): AttributeValueDao
    abstract fun trophyDao(): CategoryAttributeDao
    abstract fun thumbUpDao(): ContestCountryUnreadFeedDao
    abstract fun placeDao(): ContestPeriodBaseDao
    abstract fun lengthDao(): ContestPeriodDao
    abstract fun rankingDao(): ContestFeedDao

    companion object
}
