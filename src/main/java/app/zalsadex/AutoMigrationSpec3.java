package app.zalsadex;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Registers the step from 3 to 4, so Room finds a migration path; the database comes whole from
 * its asset (FishingDatabaseModule), so nothing is changed here.
 */
public final class AutoMigrationSpec3 extends Migration {
  public AutoMigrationSpec3() {
    super(3, 4);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
  }
}
