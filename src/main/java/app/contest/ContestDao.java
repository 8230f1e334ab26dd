/*
 * Stores contests and reads them back in three ways through Room. insert writes or replaces one
 * contest in a transaction. loadFeed and loadFeedByContest run a one-off query and then release
 * their statement, while observeFeed returns a Flow that requeries whenever the contests table
 * changes. All three reads pass their statement to the private read helper, which maps each cursor
 * row into a ContestDatabaseEntity. The columns in read and in the insert binding must therefore
 * change together.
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
import kotlinx.coroutines.flow.Flow;

/**
 * Room access to the contests table (ContestFeedDao). Dates are stored as ISO instants through
 * LocalDateConverter and LocalDateTimeConverter.
 */
public final class ContestDao implements ContestFeedDao {
    private final RoomDatabase __db;
    /**
     * Handles the four calendar-date columns: the start and end dates and the publication window.
     */
    private final LocalDateConverter __localDateConverter = new LocalDateConverter();
    /**
     * Used only for updated_on, which carries a time as well as a date.
     */
    private final LocalDateTimeConverter __localDateTimeConverter = new LocalDateTimeConverter();
    private final EntityInsertionAdapter<ContestDatabaseEntity> __insertAdapter;

    public ContestDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapter = new EntityInsertionAdapter<ContestDatabaseEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `contests` (`id`,`default_name`,`agreement_code`,`starts_on`,`ends_on`,`publication_starts_on`,`publication_ends_on`,`items_per_user_allowed`,`leaderboard_time_grain`,`show_all_users_list`,`updated_on`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ContestDatabaseEntity value) {
                statement.bindLong(1, value.getId());
                statement.bindString(2, value.getDefaultName());
                statement.bindString(3, value.getAgreementCode());
                // The four date columns go through the date converter and updated_on through the
                // date-time one. read() uses the same converter for each column, so the write and
                // read sides must stay paired.
                statement.bindString(4, __localDateConverter.toInstantString(value.getStartsOn()));
                statement.bindString(5, __localDateConverter.toInstantString(value.getEndsOn()));
                statement.bindString(6, __localDateConverter.toInstantString(value.getPublicationStartsOn()));
                statement.bindString(7, __localDateConverter.toInstantString(value.getPublicationEndsOn()));
                statement.bindLong(8, value.getItemsPerUserAllowed());
                statement.bindString(9, value.getLeaderboardTimeGrain());
                // The flag is stored as 1 for true and 0 for false. read() turns any non-zero
                // value back into true.
                statement.bindLong(10, value.getShowAllUsersList() ? 1 : 0);
                statement.bindString(11, __localDateTimeConverter.toInstantString(value.getUpdatedOn()));
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(final ContestDatabaseEntity contest, final Continuation<? super Unit> $completion) {
        // The explicit begin/end pair means the contest is committed only if the insert succeeds.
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
    public Object loadFeed(final Continuation<? super List<ContestDatabaseEntity>> $completion) {
        // There is no WHERE or ORDER BY, so every contest comes back, in whatever order SQLite
        // returns them.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contests", 0);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), () -> {
            try {
                return read(_statement);
            } finally {
                // read closes only its cursor. This one-off statement is released here once the
                // read is done.
                _statement.release();
            }
        }, $completion);
    }

    @Override
    public Object loadFeedByContest(final long id, final Continuation<? super ContestDatabaseEntity> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contests WHERE id = ?", 1);
        _statement.bindLong(1, id);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), () -> {
            try {
                final List<ContestDatabaseEntity> _rows = read(_statement);
                // Takes the first row if there is one. An id that was never inserted gives null to
                // the suspending caller.
                return _rows.isEmpty() ? null : _rows.get(0);
            } finally {
                _statement.release();
            }
        }, $completion);
    }

    @Override
    public Flow<List<ContestDatabaseEntity>> observeFeed() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contests", 0);
        // The statement is kept for the Flow's lifetime and rerun on each change to contests,
        // which is why read() never releases it.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"contests"}, () -> read(_statement));
    }

    /**
     * The shared mapping for all three reads. It looks up each column's index by name once, builds
     * one entity per row, and closes the cursor, but leaves the statement to its caller.
     */
    private List<ContestDatabaseEntity> read(RoomSQLiteQuery statement) {
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
            final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _defaultName = CursorUtil.getColumnIndexOrThrow(_cursor, "default_name");
            final int _agreementCode = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement_code");
            final int _startsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "starts_on");
            final int _endsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "ends_on");
            final int _publicationStartsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "publication_starts_on");
            final int _publicationEndsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "publication_ends_on");
            final int _itemsPerUserAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "items_per_user_allowed");
            final int _leaderboardTimeGrain = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboard_time_grain");
            final int _showAllUsersList = CursorUtil.getColumnIndexOrThrow(_cursor, "show_all_users_list");
            final int _updatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_on");
            // Sized by the row count, so an empty table gives an empty list rather than null.
            final List<ContestDatabaseEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new ContestDatabaseEntity(
                        _cursor.getLong(_id),
                        _cursor.getString(_defaultName),
                        _cursor.getString(_agreementCode),
                        __localDateConverter.fromInstantString(_cursor.getString(_startsOn)),
                        __localDateConverter.fromInstantString(_cursor.getString(_endsOn)),
                        __localDateConverter.fromInstantString(_cursor.getString(_publicationStartsOn)),
                        __localDateConverter.fromInstantString(_cursor.getString(_publicationEndsOn)),
                        _cursor.getInt(_itemsPerUserAllowed),
                        _cursor.getString(_leaderboardTimeGrain),
                        _cursor.getInt(_showAllUsersList) != 0,
                        __localDateTimeConverter.fromInstantString(_cursor.getString(_updatedOn))));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
