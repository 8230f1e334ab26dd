/*
 * Writes attribute-value rows to SQLite through Room. The constructor builds one insert adapter
 * whose statement and binding every insert reuses. insertAll runs the whole collection inside a
 * single transaction on the calling thread.
 */
package app.contest;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Room access to the contest_country_category_attribute_values table (AttributeValueDao): every
 * row goes in one transaction, and a row whose id exists replaces it.
 */
public final class CategoryAttributeValueDao implements AttributeValueDao {
    private final RoomDatabase __db;
    /**
     * Turns the id column and the owning attribute's id into text before they are bound.
     */
    private final UuidConverter __uuidConverter = new UuidConverter();
    private final EntityInsertionAdapter<ContestCountryCategoryAttributeValueDatabaseEntity> __insertAdapter;

    public CategoryAttributeValueDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapter = new EntityInsertionAdapter<ContestCountryCategoryAttributeValueDatabaseEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `contest_country_category_attribute_values` (`id`,`value`,`contest_country_category_attribute_id`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ContestCountryCategoryAttributeValueDatabaseEntity value) {
                // Columns are bound by position in the INSERT column list: id, value, then the
                // attribute id. If that list is reordered, these indexes must change with it.
                statement.bindString(1, __uuidConverter.uuidToString(value.getId()));
                statement.bindString(2, value.getValue());
                statement.bindString(3, __uuidConverter.uuidToString(value.getContestCountryCategoryAttributeId()));
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(Collection collection) {
        // Room checks here that this blocking call is not made from inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertAdapter.insert(collection);
            // Without this mark, endTransaction rolls back. A row that fails midway therefore
            // discards every row of the batch.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
