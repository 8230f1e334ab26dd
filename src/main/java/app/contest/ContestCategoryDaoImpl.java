/*
 * Reads and writes contest categories through Room. insertAll inserts the whole list in one
 * transaction. Both finders bind their parameters first, then run the query with cancellation
 * support and map each cursor row into a ContestCountryCategoryDatabaseEntity. The finders share
 * the same column mapping, so a change to the contest_country_categories columns must be made in
 * both finders and in the insert binding.
 */
package app.contest;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to the contest_country_categories table (ContestCategoryDao).
 */
public final class ContestCategoryDaoImpl implements ContestCategoryDao {
    private final RoomDatabase __db;
    /**
     * Converts the id and contest_country_id columns between UUID and the text stored in the
     * table.
     */
    private final UuidConverter __uuidConverter = new UuidConverter();
    private final EntityInsertionAdapter<ContestCountryCategoryDatabaseEntity> __insertAdapter;

    public ContestCategoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapter = new EntityInsertionAdapter<ContestCountryCategoryDatabaseEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `contest_country_categories` (`id`,`default_name`,`order_by_attribute`,`contest_country_id`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ContestCountryCategoryDatabaseEntity value) {
                // Positions follow the INSERT column list. The entity's name goes into the
                // default_name column.
                statement.bindString(1, __uuidConverter.uuidToString(value.getId()));
                statement.bindString(2, value.getName());
                statement.bindString(3, value.getOrderByAttribute());
                statement.bindString(4, __uuidConverter.uuidToString(value.getContestCountryId()));
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertAll(final List<ContestCountryCategoryDatabaseEntity> contestCategoryEntities, final Continuation<? super Unit> $completion) {
        // The true flag asks Room to run the block in a transaction context. The block's own
        // begin/end pair wraps the batch, so one failing row rolls back all of them.
        return CoroutinesRoom.execute(__db, true, () -> {
            __db.beginTransaction();
            try {
                __insertAdapter.insert(contestCategoryEntities);
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, $completion);
    }

    @Override
    public Object findByContestAndAttribute(final long contestId, final long countryCode, final Continuation<? super List<ContestCountryCategoryDatabaseEntity>> $completion) {
        // Joins each category to its country so it can filter on the country's contest and code.
        // For example, contestId 7 and countryCode 44 return only categories whose country row has
        // contest_id 7 and country_code 44. No match gives an empty list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT Category.* FROM contest_country_categories AS Category INNER JOIN contest_countries AS Country ON Country.id = Category.contest_country_id WHERE Country.contest_id = ? AND Country.country_code = ?", 2);
        _statement.bindLong(1, contestId);
        _statement.bindLong(2, countryCode);
        // false means this read runs without a transaction. The cancellation signal lets a
        // cancelled coroutine abort the running query.
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), () -> {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "default_name");
                final int _orderByAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "order_by_attribute");
                final int _contestCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "contest_country_id");
                // The list is sized by the row count. Each row's two UUID columns are parsed back
                // through the converter.
                final List<ContestCountryCategoryDatabaseEntity> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    _result.add(new ContestCountryCategoryDatabaseEntity(
                            __uuidConverter.stringToUuid(_cursor.getString(_id)),
                            _cursor.getString(_name),
                            _cursor.getString(_orderByAttribute),
                            __uuidConverter.stringToUuid(_cursor.getString(_contestCountryId))));
                }
                return _result;
            } finally {
                _cursor.close();
                // The statement is released after the cursor closes, whether the mapping succeeded
                // or threw.
                _statement.release();
            }
        }, $completion);
    }

    @Override
    public Object findByContestAndFish(final long contestId, final String fishId, final Continuation<? super List<ContestCountryCategoryDatabaseEntity>> $completion) {
        // Walks from category to attribute to attribute value and keeps categories where any value
        // equals fishId. DISTINCT collapses repeats: a category with two attributes that both list
        // the fish would otherwise appear twice.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT Category.* FROM contest_country_categories AS Category INNER JOIN contest_countries AS Country ON Country.id = Category.contest_country_id INNER JOIN contest_country_category_attributes AS Attribute ON Attribute.contest_country_category_id = Category.id INNER JOIN contest_country_category_attribute_values AS AttributeValue ON AttributeValue.contest_country_category_attribute_id = Attribute.id WHERE Country.contest_id = ? AND AttributeValue.value = ?", 2);
        _statement.bindLong(1, contestId);
        // fishId is bound as text, matching the value column that the attribute-value insert
        // writes.
        _statement.bindString(2, fishId);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), () -> {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "default_name");
                final int _orderByAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "order_by_attribute");
                final int _contestCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "contest_country_id");
                final List<ContestCountryCategoryDatabaseEntity> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    _result.add(new ContestCountryCategoryDatabaseEntity(
                            __uuidConverter.stringToUuid(_cursor.getString(_id)),
                            _cursor.getString(_name),
                            _cursor.getString(_orderByAttribute),
                            __uuidConverter.stringToUuid(_cursor.getString(_contestCountryId))));
                }
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        }, $completion);
    }
}
