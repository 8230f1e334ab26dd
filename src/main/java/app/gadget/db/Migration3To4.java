/*
 * Moves the schema from version 3 to 4 by creating a view that, for each mac, keeps the row with
 * the latest timestamp that rows of two different userIds share, then passes the same database to
 * the spec's post-migrate hook.
 */
package app.gadget.db;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration3To4 extends Migration {
    public final AutoMigrationSpec autoMigrationSpec;
    public Migration3To4() {
        super(3, 4);
        autoMigrationSpec = new DeeperLocationMacMigration();
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE VIEW `transferred_from_guest_records_view` AS SELECT D.id, D.mac, D.mcu, MAX(D.timestamp) as timestamp, D.latitude, D.longitude, D.userId, D.model, D.is_synced FROM `DeeperLocationRecords` AS D\n" +
                "      LEFT JOIN `DeeperLocationRecords` AS D2\n" +
                "      ON D.mac = D2.mac AND D.timestamp = D2.timestamp AND D.userId != D2.userId\n" +
                "      WHERE D2.id IS NOT NULL\n" +
                "      GROUP BY D.mac");

        // Called last, once the view exists.
        autoMigrationSpec.onPostMigrate(db);
    }
}
