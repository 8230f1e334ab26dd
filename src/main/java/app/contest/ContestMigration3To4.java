/*
 * Upgrades the schema from version 3 to 4. It adds the contest_user_marks table and recreates
 * joint_contest_categories_view with the same select as before.
 */
package app.contest;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ContestMigration3To4 extends Migration {

    public ContestMigration3To4() {
        super(3, 4);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // The view is dropped first and recreated last, around the new table. The drop has no IF
        // EXISTS, so this step fails if the view is absent.
        database.execSQL("DROP VIEW joint_contest_categories_view");
        // The composite key allows one row for each doc_id and contest pair. Deleting a contest
        // deletes its marks, while with NO ACTION a change to a contest id is not carried over.
        database.execSQL("CREATE TABLE IF NOT EXISTS `contest_user_marks` (`doc_id` TEXT NOT NULL, `contest_id` INTEGER NOT NULL, PRIMARY KEY(`doc_id`, `contest_id`), FOREIGN KEY(`contest_id`) REFERENCES `contests`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes contest_id for lookups and cascades by contest.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_contest_user_marks_contest_id` ON `contest_user_marks` (`contest_id`)");
        // Uses the same select as the version 3 definition, without the trailing semicolon.
        database.execSQL("CREATE VIEW `joint_contest_categories_view` AS SELECT\n      Contest.id as contestId,\n      Category.default_name as name, \n      Category.order_by_attribute as orderByAttribute, \n      Country.country_code as countryCode,\n      Attribute.name as attributeName,\n      AttributeValue.value as attributeValue\n    FROM\n      contest_country_categories as Category\n      LEFT JOIN contest_countries as Country ON Country.id = Category.contest_country_id\n      LEFT JOIN contests as Contest ON Country.contest_id = Contest.id\n      LEFT JOIN contest_country_category_attributes AS Attribute ON Attribute.contest_country_category_id = Category.id\n      LEFT JOIN contest_country_category_attribute_values as AttributeValue ON Attribute.id = AttributeValue.contest_country_category_attribute_id");
    }
}
