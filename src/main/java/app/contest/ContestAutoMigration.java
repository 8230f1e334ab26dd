/*
 * Empty auto-migration spec; ContestMigration1To2 calls its inherited onPostMigrate hook.
 */
package app.contest;

import androidx.room.migration.AutoMigrationSpec;

public final class ContestAutoMigration implements AutoMigrationSpec {
}
