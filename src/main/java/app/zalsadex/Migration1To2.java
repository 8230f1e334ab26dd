/*
 * Upgrades the schema from version 1 to 2 by rebuilding three tables: fish_map_boundary_priority,
 * map_boundary and fish. Each one is copied and swapped: a new table is created, every column is
 * copied across, the old table is dropped, the new one is renamed, and its indexes are recreated.
 * SQLite's ALTER TABLE cannot change column definitions in place, so this rebuild is how the
 * stated types, defaults and NOT NULL rules take effect.
 */
package app.zalsadex;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings("ALL")
public final class Migration1To2 extends Migration {
  /**
   * Registers this step for upgrades from version 1 to version 2.
   */
  public Migration1To2() {
    super(1, 2);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // Copied rows keep their old search_priority, NULL included; DEFAULT 100 applies only to later
    // inserts that omit the column.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_fish_map_boundary_priority` (`id` INTEGER NOT NULL, `fish_id` INTEGER NOT NULL, `map_boundary_id` INTEGER NOT NULL, `search_priority` INTEGER DEFAULT 100, PRIMARY KEY(`id`))");
    db.execSQL("INSERT INTO `_new_fish_map_boundary_priority` (`id`,`fish_id`,`map_boundary_id`,`search_priority`) SELECT `id`,`fish_id`,`map_boundary_id`,`search_priority` FROM `fish_map_boundary_priority`");
    // Dropping the old table also drops its indexes, so they are recreated only after the rename
    // below.
    db.execSQL("DROP TABLE `fish_map_boundary_priority`");
    db.execSQL("ALTER TABLE `_new_fish_map_boundary_priority` RENAME TO `fish_map_boundary_priority`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `fish_map_boundary_priority_index` ON `fish_map_boundary_priority` (`fish_id` ASC, `map_boundary_id` ASC, `search_priority` DESC)");
    // Creation fails, aborting the migration, if the copied data already has two rows with the
    // same fish_id and map_boundary_id.
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `fish_map_boundary_unique_index` ON `fish_map_boundary_priority` (`fish_id`, `map_boundary_id`)");
    // name and type become NOT NULL, so a copied row with NULL in either column makes the INSERT
    // below fail.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_map_boundary` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `center_longitude` REAL, `center_latitude` REAL, `bound_min_longitude` REAL, `bound_min_latitude` REAL, `bound_max_longitude` REAL, `bound_max_latitude` REAL, `type` TEXT NOT NULL, `size_priority` INTEGER, PRIMARY KEY(`id`))");
    db.execSQL("INSERT INTO `_new_map_boundary` (`id`,`name`,`center_longitude`,`center_latitude`,`bound_min_longitude`,`bound_min_latitude`,`bound_max_longitude`,`bound_max_latitude`,`type`,`size_priority`) SELECT `id`,`name`,`center_longitude`,`center_latitude`,`bound_min_longitude`,`bound_min_latitude`,`bound_max_longitude`,`bound_max_latitude`,`type`,`size_priority` FROM `map_boundary`");
    db.execSQL("DROP TABLE `map_boundary`");
    db.execSQL("ALTER TABLE `_new_map_boundary` RENAME TO `map_boundary`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `map_boundaries_center_index` ON `map_boundary` (`center_longitude`, `center_latitude`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `map_boundary_index` ON `map_boundary` (`bound_min_longitude`, `bound_min_latitude`, `bound_max_longitude`, `bound_max_latitude`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `map_boundary_priority_index` ON `map_boundary` (`size_priority` DESC)");
    // Rows are copied before the DROP, so a failing INSERT leaves the original fish table in
    // place.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_fish` (`id` INTEGER NOT NULL, `default_search_priority` INTEGER DEFAULT 100, `photo_url` TEXT, `default_name` TEXT, PRIMARY KEY(`id`))");
    db.execSQL("INSERT INTO `_new_fish` (`id`,`default_search_priority`,`photo_url`,`default_name`) SELECT `id`,`default_search_priority`,`photo_url`,`default_name` FROM `fish`");
    db.execSQL("DROP TABLE `fish`");
    db.execSQL("ALTER TABLE `_new_fish` RENAME TO `fish`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `fish_search_priority_index` ON `fish` (`default_search_priority` DESC)");
  }
}
