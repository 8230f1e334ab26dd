/*
 * Declares the Room database that bundles eight entity tables, applies the Converters type
 * converters and hands out three DAOs through abstract getters that Room implements at build time.
 */
package eu.eldenia.features.marks.data.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.zalsadex.BaitDao
import app.zalsadex.Converters
import app.zalsadex.FishSearchDao
import app.zalsadex.MarkDao

/**
 * Version 4 with automatic steps 1→2, 2→3 and 3→4 means any schema change needs a higher version
 * and a new migration step; AutoMigration relies on exportSchema = true to compare exported
 * schemas.
 */
@Database(
    entities = [FishMapBoundaryPriority::class,
            MapBoundary::class,
            FishTranslations::class,
            FishRecord::class,
            FishingBait::class,
            FishingBaitTranslation::class,
            FishingTechnique::class,
            FishingTechniqueTranslation::class],
    version = 4,
    autoMigrations = [
        AutoMigration(from = 1, to = 2),
        AutoMigration(from = 2, to = 3),
        AutoMigration(from = 3, to = 4),
    ],
    exportSchema = true
)
/**
 * Room has no built-in mapping for LocalDateTime, so the entities' created_on and updated_on
 * columns depend on converters registered here.
 */
@TypeConverters(Converters::class)
abstract class FishingDatabase : RoomDatabase() {
    abstract fun mapBoundaryDao(): BaitDao
    abstract fun fishingTechniqueDao(): FishSearchDao
    abstract fun fishingBaitDao(): MarkDao

    companion object
}
