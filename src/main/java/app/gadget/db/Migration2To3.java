package app.gadget.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Moves the schema from version 2 to 3 by rebuilding DeeperLocationRecords through a copy.
 */
public final class Migration2To3 extends Migration {
    public Migration2To3() {
        super(2, 3);
    }

    /**
     * The copy needs both tables and the rename needs the old name freed, so the steps keep this
     * order. The old table must hold all nine listed columns or the copy fails.
     */
    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // Prepare new, not yet ready table schema:
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_DeeperLocationRecords` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac` TEXT NOT NULL, `mcu` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `latitude` REAL, `longitude` REAL, `userId` INTEGER NOT NULL, `model` TEXT NOT NULL, `is_synced` INTEGER NOT NULL)");

        // Load data from old table into the new:
        db.execSQL("INSERT INTO `_new_DeeperLocationRecords` (`id`,`mac`,`mcu`,`timestamp`,`latitude`,`longitude`,`userId`,`model`,`is_synced`) SELECT `id`,`mac`,`mcu`,`timestamp`,`latitude`,`longitude`,`userId`,`model`,`is_synced` FROM `DeeperLocationRecords`");

        // Drop the old table:
        db.execSQL("DROP TABLE `DeeperLocationRecords`");

        // Rename the new table to the old table name:
        db.execSQL("ALTER TABLE `_new_DeeperLocationRecords` RENAME TO `DeeperLocationRecords`");

        // Recreate indexes:
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DeeperLocationRecords_id_mac_userId` ON `DeeperLocationRecords` (`id`, `mac`, `userId`)");
    }
}
