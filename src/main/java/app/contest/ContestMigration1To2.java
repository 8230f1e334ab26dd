/*
 * Upgrades the contest schema from version 1 to 2. It adds two tables, one for category attributes
 * and one for their values. It then rebuilds contests, contest_countries,
 * contest_country_categories and contest_periods with the copy-drop-rename pattern: create a _new_
 * table with the target definition, copy the rows, drop the old table, rename, and recreate the
 * indexes. Parents are rebuilt before children so each foreign key points at a table already in
 * its final form. A foreign key check follows each rebuilt child table, and the spec's
 * post-migrate hook runs last.
 */
package app.contest;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ContestMigration1To2 extends Migration {

    /**
     * Holds the no-op spec whose onPostMigrate is called at the end of migrate.
     */
    public final AutoMigrationSpec autoMigrationSpec = new ContestAutoMigration();

    public ContestMigration1To2() {
        // Room applies this migration to move a database from version 1 to version 2.
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Each attribute belongs to a category. ON DELETE CASCADE removes a category's attributes
        // along with it, and ON UPDATE CASCADE follows changes to a category id.
        database.execSQL("CREATE TABLE IF NOT EXISTS `contest_country_category_attributes` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `contest_country_category_id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`contest_country_category_id`) REFERENCES `contest_country_categories`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_contest_country_category_attributes_id` ON `contest_country_category_attributes` (`id`)");
        // Indexes the foreign key column so that lookups and cascades by category need not scan
        // the table.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_contest_country_category_attributes_contest_country_category_id` ON `contest_country_category_attributes` (`contest_country_category_id`)");
        // Values hang off attributes the same way attributes hang off categories, so deleting one
        // category cascades through its attributes to their values.
        database.execSQL("CREATE TABLE IF NOT EXISTS `contest_country_category_attribute_values` (`id` TEXT NOT NULL, `value` TEXT NOT NULL, `contest_country_category_attribute_id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`contest_country_category_attribute_id`) REFERENCES `contest_country_category_attributes`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_contest_country_category_attribute_values_id` ON `contest_country_category_attribute_values` (`id`)");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_contest_country_category_attribute_values_contest_country_category_attribute_id` ON `contest_country_category_attribute_values` (`contest_country_category_attribute_id`)");
        // SQLite cannot change column definitions or add constraints in place, so the table is
        // rebuilt under a temporary name.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_contests` (`id` INTEGER NOT NULL, `default_name` TEXT NOT NULL, `agreement_code` TEXT NOT NULL, `starts_on` TEXT NOT NULL, `ends_on` TEXT NOT NULL, `publication_starts_on` TEXT NOT NULL, `publication_ends_on` TEXT NOT NULL, `items_per_user_allowed` INTEGER NOT NULL, `leaderboard_time_grain` TEXT NOT NULL, `show_all_users_list` INTEGER NOT NULL, `updated_on` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Both sides list the columns by name, so the copy does not depend on the column order in
        // the old table.
        database.execSQL("INSERT INTO `_new_contests` (`id`,`default_name`,`agreement_code`,`starts_on`,`ends_on`,`publication_starts_on`,`publication_ends_on`,`items_per_user_allowed`,`leaderboard_time_grain`,`show_all_users_list`,`updated_on`) SELECT `id`,`default_name`,`agreement_code`,`starts_on`,`ends_on`,`publication_starts_on`,`publication_ends_on`,`items_per_user_allowed`,`leaderboard_time_grain`,`show_all_users_list`,`updated_on` FROM `contests`");
        // The drop must come before the rename, because the target name stays taken until the old
        // table is gone.
        database.execSQL("DROP TABLE `contests`");
        database.execSQL("ALTER TABLE `_new_contests` RENAME TO `contests`");
        // The old table's indexes were dropped along with it, so the indexes are recreated on the
        // renamed table.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_contests_id` ON `contests` (`id`)");
        // This table is rebuilt after contests so that its foreign key refers to the final
        // contests table.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_contest_countries` (`id` TEXT NOT NULL, `country_code` TEXT NOT NULL, `contest_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`contest_id`) REFERENCES `contests`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        database.execSQL("INSERT INTO `_new_contest_countries` (`id`,`country_code`,`contest_id`) SELECT `id`,`country_code`,`contest_id` FROM `contest_countries`");
        database.execSQL("DROP TABLE `contest_countries`");
        database.execSQL("ALTER TABLE `_new_contest_countries` RENAME TO `contest_countries`");
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_contest_countries_id` ON `contest_countries` (`id`)");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_contest_countries_contest_id` ON `contest_countries` (`contest_id`)");
        // Raises an error if any copied contest_countries row references a contest id that does
        // not exist.
        DBUtil.foreignKeyCheck(database, "contest_countries");
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_contest_country_categories` (`id` TEXT NOT NULL, `default_name` TEXT NOT NULL, `order_by_attribute` TEXT NOT NULL, `contest_country_id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`contest_country_id`) REFERENCES `contest_countries`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // The old category_attribute column is copied into the new order_by_attribute column; it
        // is the only column in these rebuilds whose name changes.
        database.execSQL("INSERT INTO `_new_contest_country_categories` (`id`,`default_name`,`order_by_attribute`,`contest_country_id`) SELECT `id`,`default_name`,`category_attribute`,`contest_country_id` FROM `contest_country_categories`");
        database.execSQL("DROP TABLE `contest_country_categories`");
        database.execSQL("ALTER TABLE `_new_contest_country_categories` RENAME TO `contest_country_categories`");
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_contest_country_categories_id` ON `contest_country_categories` (`id`)");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_contest_country_categories_contest_country_id` ON `contest_country_categories` (`contest_country_id`)");
        // Verifies that every copied category still references an existing contest_countries row.
        DBUtil.foreignKeyCheck(database, "contest_country_categories");
        // contest_periods also references contests, so it is likewise rebuilt after contests.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_contest_periods` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `starts_on` TEXT NOT NULL, `ends_on` TEXT NOT NULL, `contest_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`contest_id`) REFERENCES `contests`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        database.execSQL("INSERT INTO `_new_contest_periods` (`id`,`name`,`starts_on`,`ends_on`,`contest_id`) SELECT `id`,`name`,`starts_on`,`ends_on`,`contest_id` FROM `contest_periods`");
        database.execSQL("DROP TABLE `contest_periods`");
        database.execSQL("ALTER TABLE `_new_contest_periods` RENAME TO `contest_periods`");
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_contest_periods_id` ON `contest_periods` (`id`)");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_contest_periods_contest_id` ON `contest_periods` (`contest_id`)");
        // Verifies that every copied period references an existing contest.
        DBUtil.foreignKeyCheck(database, "contest_periods");
        // Runs last, once every table and index is in place.
        this.autoMigrationSpec.onPostMigrate(database);
    }
}
