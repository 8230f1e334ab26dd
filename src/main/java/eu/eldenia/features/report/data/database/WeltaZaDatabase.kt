/*
 * Declares the Room database over the record table and the EditEvent view, which Room implements
 * and upgrades step by step through the listed auto-migrations.
 */
package eu.eldenia.features.report.data.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import weltaza.EditEvent
import app.gadget.db.DeeperLocationCpuIdMigration
import app.gadget.db.WeltaZaDao
import app.gadget.db.DeeperLocationMacMigration

/**
 * Auto-migrations need exportSchema set to true, and version 5 must equal the last migration's
 * target; the two specs add handling for steps 4 and 5.
 */
@Database(
    entities = [
        WeltaZaRecordEntity::class
    ],
    views = [
        EditEvent::class
    ],
    version = 5,
    exportSchema = true,
    autoMigrations = [
        AutoMigration(from = 2, to = 3),
        AutoMigration(from = 3, to = 4, spec = DeeperLocationMacMigration::class),
        AutoMigration(from = 4, to = 5, spec = DeeperLocationCpuIdMigration::class),
    ]
)
internal abstract class WeltaZaDatabase : RoomDatabase() {
    abstract fun weltaZaDao(): WeltaZaDao

    companion object
}
