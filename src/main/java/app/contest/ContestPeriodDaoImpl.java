/*
 * Implements ContestPeriodBaseDao on a RoomDatabase: insert writes a whole list of periods in one
 * transaction, and getPeriodsForContest reads one contest's rows back into entities. Both hand
 * their work to CoroutinesRoom.execute, so the caller suspends while the database work runs. Ids
 * and dates pass through the two converter fields as text in both directions, so a row written by
 * insert reads back through the matching conversion.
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
 * Room access to the contest_periods table (ContestPeriodBaseDao).
 */
public final class ContestPeriodDaoImpl implements ContestPeriodBaseDao {
    private final RoomDatabase __db;
    private final UuidConverter __uuidConverter = new UuidConverter();
    private final LocalDateConverter __localDateConverter = new LocalDateConverter();
    private final EntityInsertionAdapter<ContestPeriodDatabaseEntity> __insertAdapter;

    public ContestPeriodDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapter = new EntityInsertionAdapter<ContestPeriodDatabaseEntity>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE overwrites a period whose id is already stored, and when one
                // list repeats an id the later entity is what remains.
                return "INSERT OR REPLACE INTO `contest_periods` (`id`,`name`,`starts_on`,`ends_on`,`contest_id`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ContestPeriodDatabaseEntity value) {
                statement.bindString(1, __uuidConverter.uuidToString(value.getId()));
                statement.bindString(2, value.getName());
                statement.bindString(3, __localDateConverter.toInstantString(value.getStartsOn()));
                statement.bindString(4, __localDateConverter.toInstantString(value.getEndsOn()));
                // Indexes 1 to 5 follow the column order of the query above, so changing one means
                // changing both.
                statement.bindLong(5, value.getContestId());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(final List<ContestPeriodDatabaseEntity> periods, final Continuation<? super Unit> $completion) {
        // The true flag asks Room to run this callable as a write in a transaction.
        return CoroutinesRoom.execute(__db, true, () -> {
            // If inserting any entity throws, setTransactionSuccessful is skipped and
            // endTransaction rolls the whole list back, so none of it is kept.
            __db.beginTransaction();
            try {
                __insertAdapter.insert(periods);
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, $completion);
    }

    @Override
    public Object getPeriodsForContest(final long contestId, final Continuation<? super List<ContestPeriodDatabaseEntity>> $completion) {
        // The statement comes from a pool; it is bound once here and returned to the pool in the
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contest_periods WHERE contest_id = ?", 1);
        _statement.bindLong(1, contestId);
        // The false flag means no transaction; the cancellation signal lets a cancelled coroutine
        // stop the running query.
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), () -> {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // Columns are looked up by name once, before the loop; a missing column throws
                // instead of reading the wrong one.
                final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _startsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "starts_on");
                final int _endsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "ends_on");
                final int _contestId = CursorUtil.getColumnIndexOrThrow(_cursor, "contest_id");
                // No matching rows give an empty list, never null, and with no ORDER BY the rows
                // come in no set order.
                final List<ContestPeriodDatabaseEntity> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    _result.add(new ContestPeriodDatabaseEntity(
                            __uuidConverter.stringToUuid(_cursor.getString(_id)),
                            _cursor.getString(_name),
                            __localDateConverter.fromInstantString(_cursor.getString(_startsOn)),
                            __localDateConverter.fromInstantString(_cursor.getString(_endsOn)),
                            _cursor.getLong(_contestId)));
                }
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        }, $completion);
    }
}
