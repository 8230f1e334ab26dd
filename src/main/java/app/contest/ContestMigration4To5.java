/*
 * Upgrades the schema from version 4 to 5. It adds the contest_country_unread_feed table and
 * recreates joint_contest_categories_view unchanged. It also adds
 * contest_country_unread_feed_view, which pairs each unread count and its start time with the
 * contest id and the country code.
 */
package app.contest;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ContestMigration4To5 extends Migration {

    public ContestMigration4To5() {
        super(4, 5);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // As in the 3 to 4 step, the view is dropped before the new table is created and recreated
        // afterwards; the drop fails if the view is absent.
        database.execSQL("DROP VIEW joint_contest_categories_view");
        // Holds one counter for each contest and country pair. Deleting either the contest or the
        // country deletes the counter row, while NO ACTION leaves id updates unpropagated.
        database.execSQL("CREATE TABLE IF NOT EXISTS `contest_country_unread_feed` (`contest_id` INTEGER NOT NULL, `contest_country_id` TEXT NOT NULL, `marks_count_time_from` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`contest_id`, `contest_country_id`), FOREIGN KEY(`contest_id`) REFERENCES `contests`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`contest_country_id`) REFERENCES `contest_countries`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Only contest_id gets its own index; contest_country_id is looked up only through the
        // composite primary key.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_contest_country_unread_feed_contest_id` ON `contest_country_unread_feed` (`contest_id`)");
        database.execSQL("CREATE VIEW `joint_contest_categories_view` AS SELECT\n      Contest.id as contestId,\n      Category.default_name as name, \n      Category.order_by_attribute as orderByAttribute, \n      Country.country_code as countryCode,\n      Attribute.name as attributeName,\n      AttributeValue.value as attributeValue\n    FROM\n      contest_country_categories as Category\n      LEFT JOIN contest_countries as Country ON Country.id = Category.contest_country_id\n      LEFT JOIN contests as Contest ON Country.contest_id = Contest.id\n      LEFT JOIN contest_country_category_attributes AS Attribute ON Attribute.contest_country_category_id = Category.id\n      LEFT JOIN contest_country_category_attribute_values as AttributeValue ON Attribute.id = AttributeValue.contest_country_category_attribute_id");
        // The feed table drives the rows, giving one row per feed entry. The LEFT JOINs keep that
        // entry with a null contestId or countryCode if the matching contest or country row is
        // missing.
        database.execSQL("CREATE VIEW `contest_country_unread_feed_view` AS SELECT\n      Contest.id as contestId,\n      Country.country_code as countryCode,\n      UnreadFeed.count as count,\n      UnreadFeed.marks_count_time_from as time\n    FROM\n      contest_country_unread_feed as UnreadFeed\n      LEFT JOIN contests as Contest ON Contest.id = UnreadFeed.contest_id\n      LEFT JOIN contest_countries as Country ON Country.id = UnreadFeed.contest_country_id");
    }
}
