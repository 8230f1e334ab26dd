/*
 * Keeps an unread count per contest country and lets callers watch it. insert writes or replaces a
 * row. findUnreadFeed returns a Flow that reruns its query whenever one of the listed tables
 * changes, and emits either the first matching view row or null.
 */
package app.contest;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room access to the contest_country_unread_feed table (ContestCountryUnreadFeedDao); reads go
 * through contest_country_unread_feed_view, which gives each row its country's code.
 */
public final class ContestCountryUnreadFeedDaoImpl implements ContestCountryUnreadFeedDao {
    private final RoomDatabase __db;
    private final UuidConverter __uuidConverter = new UuidConverter();
    /**
     * Converts the row's start time to and from the instant text stored in marks_count_time_from.
     */
    private final LocalDateTimeConverter __localDateTimeConverter = new LocalDateTimeConverter();
    private final EntityInsertionAdapter<ContestCountryUnreadFeedEntity> __insertAdapter;

    public ContestCountryUnreadFeedDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapter = new EntityInsertionAdapter<ContestCountryUnreadFeedEntity>(__db) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a row that clashes with an existing one on the table's
                // key or unique constraints replaces it. Writing again therefore overwrites the
                // earlier count.
                return "INSERT OR REPLACE INTO `contest_country_unread_feed` (`contest_id`,`contest_country_id`,`marks_count_time_from`,`count`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ContestCountryUnreadFeedEntity value) {
                statement.bindLong(1, value.getContestId());
                statement.bindString(2, __uuidConverter.uuidToString(value.getContestCountryId()));
                statement.bindString(3, __localDateTimeConverter.toInstantString(value.getTimeFrom()));
                statement.bindLong(4, value.getCount());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(final ContestCountryUnreadFeedEntity entity, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, () -> {
            __db.beginTransaction();
            try {
                __insertAdapter.insert(entity);
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, $completion);
    }

    @Override
    public Flow<ContestCountryUnreadFeed> findUnreadFeed(final long contestId, final String countryCode) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contest_country_unread_feed_view WHERE contestId = ? AND countryCode = ?", 2);
        _statement.bindLong(1, contestId);
        _statement.bindString(2, countryCode);
        // The Flow reruns whenever contest_country_unread_feed, contests or contest_countries
        // changes, because the view reads from all three. If a table were missing from this array,
        // changes to it would not refresh the Flow.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"contest_country_unread_feed", "contests", "contest_countries"}, () -> {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // Only the first row is read. With no match the Flow emits null and keeps running.
                if (!_cursor.moveToFirst()) {
                    return null;
                }
                // Columns are found by the view's names (contestId, countryCode, count, time),
                // which differ from the table's snake_case names.
                return new ContestCountryUnreadFeed(
                        _cursor.getLong(_cursor.getColumnIndexOrThrow("contestId")),
                        _cursor.getString(_cursor.getColumnIndexOrThrow("countryCode")),
                        _cursor.getInt(_cursor.getColumnIndexOrThrow("count")),
                        __localDateTimeConverter.fromInstantString(_cursor.getString(_cursor.getColumnIndexOrThrow("time"))));
            } finally {
                // Only the cursor is closed here. The statement stays acquired because every rerun
                // of the Flow queries it again.
                _cursor.close();
            }
        });
    }
}
