package app.gadget.db

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Strips the colons from the stored `DeeperLocationRecords.mac` values once the
 * auto-migration has run.
 */
class DeeperLocationMacMigration : AutoMigrationSpec {
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        // Rows whose mac has no colons are left unchanged, and a null mac stays null.
        db.execSQL("UPDATE `DeeperLocationRecords` SET `mac` = REPLACE(mac, ':', '')")
    }
}
