package app.gadget.db

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Backfills `DeeperLocationRecords.cpuId` with 0 for rows of the model matched below.
 *
 * Only rows with a null CPU ID are touched, so rows that already have one are left as they are.
 */
class DeeperLocationCpuIdMigration : AutoMigrationSpec {
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        // Runs after the schema change, so the cpuId column already exists here. Rows of other
        // models keep null.
        db.execSQL(
            "UPDATE `DeeperLocationRecords` SET `cpuId` = 0 " +
                "WHERE `model` = \"Deeper Quest\" AND `cpuId` IS NULL",
        )
    }
}
