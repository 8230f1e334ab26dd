/*
 * Stores and lists a contest's countries through Room. insert writes one row in a transaction,
 * replacing any row it clashes with. findByContestId reads every country row of a contest and maps
 * each one back into a ContestCountryDatabaseEntity.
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
 * Room access to the contest_countries table (ContestCountryDao); ids are stored as UUID text.
 */
public final class ContestCountryDaoImpl implements ContestCountryDao {
    private final RoomDatabase __db;
    private final UuidConverter __uuidConverter = new UuidConverter();
    private final EntityInsertionAdapter<ContestCountryDatabaseEntity> __insertAdapter;

    public ContestCountryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapter = new EntityInsertionAdapter<ContestCountryDatabaseEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `contest_countries` (`id`,`country_code`,`contest_id`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ContestCountryDatabaseEntity value) {
                // Positions follow the INSERT column list: the id as UUID text, the country code
                // as text, and the contest id as an integer.
                statement.bindString(1, __uuidConverter.uuidToString(value.getId()));
                statement.bindString(2, value.getCountryCode());
                statement.bindLong(3, value.getContestId());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(final ContestCountryDatabaseEntity contest, final Continuation<? super Unit> $completion) {
        // The explicit begin/end pair means the row is committed only when the block succeeds. A
        // failure leaves the table unchanged.
        return CoroutinesRoom.execute(__db, true, () -> {
            __db.beginTransaction();
            try {
                __insertAdapter.insert(contest);
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, $completion);
    }

    @Override
    public Object findByContestId(final long contestId, final Continuation<? super List<ContestCountryDatabaseEntity>> $completion) {
        // Only contest_id filters the rows, so every country of the contest comes back, in
        // whatever order SQLite returns them. An unknown contest gives an empty list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contest_countries WHERE contest_id = ?", 1);
        _statement.bindLong(1, contestId);
        // This read runs without a transaction. The cancellation signal stops the query if the
        // calling coroutine is cancelled.
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), () -> {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // Indexes are looked up by name once, before the loop, so the column order of
                // SELECT * doesn't matter. A missing column throws.
                final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _countryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                final int _contestId = CursorUtil.getColumnIndexOrThrow(_cursor, "contest_id");
                final List<ContestCountryDatabaseEntity> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    _result.add(new ContestCountryDatabaseEntity(
                            __uuidConverter.stringToUuid(_cursor.getString(_id)),
                            _cursor.getString(_countryCode),
                            _cursor.getLong(_contestId)));
                }
                return _result;
            } finally {
                // The cursor is closed and the statement released even when a row fails to map.
                _cursor.close();
                _statement.release();
            }
        }, $completion);
    }
}
