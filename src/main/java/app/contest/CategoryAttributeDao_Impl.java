/*
 * Writes category attribute rows into the contest_country_category_attributes table through Room.
 * The constructor builds an insertion adapter whose bind step turns the row id and parent category
 * id into text with the shared converter. insertAll runs that adapter over a whole collection
 * inside one transaction, so an exception partway leaves none of the rows written. A row whose id
 * already exists is replaced.
 */
package app.contest;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class CategoryAttributeDao_Impl implements CategoryAttributeDao {

    public final UuidConverter converter = new UuidConverter();

    public final RoomDatabase database;
    public final EntityInsertionAdapter insertionAdapter;

    public CategoryAttributeDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            public void bind(SupportSQLiteStatement stmt, ContestCountryCategoryAttributeDatabaseEntity value) {
                String uuidToString = CategoryAttributeDao_Impl.getConverter(CategoryAttributeDao_Impl.this).uuidToString(value.getId());
                // A null conversion result is bound as SQL NULL rather than passed to bindString.
                if (uuidToString == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, uuidToString);
                }
                // The name is bound with no null branch, so each entity must carry a name.
                stmt.bindString(2, value.getName());
                String uuidToString2 = CategoryAttributeDao_Impl.getConverter(CategoryAttributeDao_Impl.this).uuidToString(value.getContestCountryCategoryId());
                if (uuidToString2 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, uuidToString2);
                }
            }

            @Override
            public String createQuery() {
                // Placeholders 1 to 3 are id, name and contest_country_category_id, matching the
                // bind indexes above; OR REPLACE makes a duplicate id overwrite the existing row.
                return "INSERT OR REPLACE INTO `contest_country_category_attributes` (`id`,`name`,`contest_country_category_id`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (ContestCountryCategoryAttributeDatabaseEntity) entity);
            }
        };
    }

    @Override
    public void insertAll(Collection collection) {
        // Room rejects this blocking call when it is made from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(collection);
            // This is reached only if every insert succeeded; without it, endTransaction rolls
            // back all the rows.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public static List emptyAttributes() {
        return Collections.emptyList();

    }


    /**
     * Static accessor the anonymous adapter uses to reach this instance's converter.
     */
    public static UuidConverter getConverter(CategoryAttributeDao_Impl dao) {
        return dao.converter;
    }
}
