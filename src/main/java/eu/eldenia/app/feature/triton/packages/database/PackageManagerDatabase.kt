/*
 * Room database holding three tables: key-value metadata, region bounds and versioned packages.
 * Room generates the implementation, and each abstract accessor returns the DAO for one table.
 */
package eu.eldenia.app.feature.triton.packages.database

import androidx.room.Database
import androidx.room.RoomDatabase
import eu.eldenia.app.feature.triton.packages.database.dao.MetadataDao
import eu.eldenia.app.feature.triton.packages.database.dao.PackagesDao
import eu.eldenia.app.feature.triton.packages.database.dao.RegionsDao
import eu.eldenia.app.feature.triton.packages.database.entity.MetadataEntity
import eu.eldenia.app.feature.triton.packages.database.entity.PackageEntity
import eu.eldenia.app.feature.triton.packages.database.entity.RegionEntity

/**
 * With exportSchema set, Room writes the schema to a JSON file at build time. Any change to these
 * entities needs a higher version and a migration.
 */
@Database(
    entities = [
        MetadataEntity::class,
        RegionEntity::class,
        PackageEntity::class
    ],
    version = 1,
    exportSchema = true
)
internal abstract class PackageManagerDatabase : RoomDatabase() {
    internal abstract fun metadataDao(): MetadataDao
    internal abstract fun regionsDao(): RegionsDao
    internal abstract fun packagesDao(): PackagesDao
}
