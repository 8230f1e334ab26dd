/*
 * Moves the schema from version 4 to 5: drops the guest-transfer view, adds a nullable cpuId
 * column to DeeperLocationRecords, recreates the view with the same definition used in the 3-to-4
 * step, then runs the spec's post-migrate hook.
 */
package app.gadget.db;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration4To5 extends Migration {
    public final AutoMigrationSpec autoMigrationSpec;
    public Migration4To5() {
        super(4, 5);
        autoMigrationSpec = new DeeperLocationCpuIdMigration();
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("DROP VIEW transferred_from_guest_records_view");
        // Existing rows get NULL for cpuId, and the recreated view does not select it.
        db.execSQL("ALTER TABLE `DeeperLocationRecords` ADD COLUMN `cpuId` INTEGER DEFAULT NULL");
        db.execSQL("CREATE VIEW `transferred_from_guest_records_view` AS SELECT D.id, D.mac, D.mcu, MAX(D.timestamp) as timestamp, D.latitude, D.longitude, D.userId, D.model, D.is_synced FROM `DeeperLocationRecords` AS D\n" +
                "      LEFT JOIN `DeeperLocationRecords` AS D2\n" +
                "      ON D.mac = D2.mac AND D.timestamp = D2.timestamp AND D.userId != D2.userId\n" +
                "      WHERE D2.id IS NOT NULL\n" +
                "      GROUP BY D.mac");
        // Called last, after the view is rebuilt.
        autoMigrationSpec.onPostMigrate(db);
    }
}
