/*
 * Registers the 2-to-3 schema upgrade with an empty migrate, leaving existing tables and data
 * untouched.
 */
package app.zalsadex;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings("ALL")
public final class Migration2To3 extends Migration {
  public Migration2To3() {
    super(2, 3);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // Nothing to migrate between versions 2 and 3.
  }
}
