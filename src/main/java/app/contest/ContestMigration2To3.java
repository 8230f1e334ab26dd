/*
 * Upgrades the schema from version 2 to 3 by adding joint_contest_categories_view. The view
 * flattens each category together with its contest id, its country code, and its attribute name
 * and value pairs into rows.
 */
package app.contest;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ContestMigration2To3 extends Migration {

    public ContestMigration2To3() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // The LEFT JOINs keep a category even when it has no country, contest, attribute or value,
        // leaving those columns null. A category with one attribute holding three values yields
        // three rows.
        database.execSQL("CREATE VIEW `joint_contest_categories_view` AS SELECT\n      Contest.id as contestId,\n      Category.default_name as name, \n      Category.order_by_attribute as orderByAttribute, \n      Country.country_code as countryCode,\n      Attribute.name as attributeName,\n      AttributeValue.value as attributeValue\n    FROM\n      contest_country_categories as Category\n      LEFT JOIN contest_countries as Country ON Country.id = Category.contest_country_id\n      LEFT JOIN contests as Contest ON Country.contest_id = Contest.id\n      LEFT JOIN contest_country_category_attributes AS Attribute ON Attribute.contest_country_category_id = Category.id\n      LEFT JOIN contest_country_category_attribute_values as AttributeValue ON Attribute.id = AttributeValue.contest_country_category_attribute_id;");
    }
}
