/*
 * Stores and reads rows of the contest_user_marks table, each pairing a document id with a contest
 * id, on top of Room. The constructor builds three statements once, and the methods share them
 * through the given RoomDatabase. The two lookups are Kotlin suspending calls run through
 * CoroutinesRoom. insert and deleteAll block the calling thread inside their own transaction.
 */
package app.contest;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class ContestUserMarkDaoImpl implements ContestPeriodDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<ContestUserMarkDatabaseEntity> __insertAdapterOfContestUserMarkDatabaseEntity;

    /**
     * The WHERE clause names both columns, so removing one mark leaves the same document's marks
     * in other contests untouched.
     */
    public final EntityDeletionOrUpdateAdapter<ContestUserMarkDatabaseEntity> __deleteAdapterOfContestUserMarkDatabaseEntity;

    /**
     * Compiled once and handed out by acquire; deleteAll must release it afterwards so later calls
     * can reuse it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ContestUserMarkDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfContestUserMarkDatabaseEntity = new EntityInsertionAdapter<ContestUserMarkDatabaseEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE: inserting a (doc_id, contest_id) pair already stored replaces that
                // row instead of throwing a constraint error.
                return "INSERT OR REPLACE INTO `contest_user_marks` (`doc_id`,`contest_id`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                             ContestUserMarkDatabaseEntity value) {
                statement.bindString(1, value.getDocId());
                statement.bindLong(2, value.getContestId());
            }
        };
        this.__deleteAdapterOfContestUserMarkDatabaseEntity = new EntityDeletionOrUpdateAdapter<ContestUserMarkDatabaseEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `contest_user_marks` WHERE `doc_id` = ? AND `contest_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                             ContestUserMarkDatabaseEntity value) {
                statement.bindString(1, value.getDocId());
                statement.bindLong(2, value.getContestId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM contest_user_marks";
            }
        };
    }

    /**
     * No type converters are needed because both columns map directly to String and long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final Collection<ContestUserMarkDatabaseEntity> marks) {
        __db.assertNotSuspendingTransaction();
        // The whole collection is inserted in one transaction. If any row fails, endTransaction
        // runs without setTransactionSuccessful and the batch rolls back. An empty collection
        // commits nothing.
        __db.beginTransaction();
        try {
            __insertAdapterOfContestUserMarkDatabaseEntity.insert(marks);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns Object because of Kotlin's continuation-passing form: either the finished list or a
     * suspension marker. An unknown contest id yields an empty list, not null.
     */
    @Override
    public Object getPeriodsForContest(final long contestId,
            final Continuation<? super List<ContestUserMarkDatabaseEntity>> $completion) {
        final String _sql = "SELECT * FROM contest_user_marks WHERE contest_id = ?";
        // Pooled query with one argument slot. It is released in the callable's finally, after the
        // cursor closes, so it goes back to the pool even when mapping throws.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, contestId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false runs the read outside a transaction, on Room's query executor rather than the
        // caller's thread.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContestUserMarkDatabaseEntity>>() {
            @Override
            public List<ContestUserMarkDatabaseEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name, so a result lacking doc_id or contest_id throws
                    // IllegalArgumentException rather than reading the wrong column.
                    final int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_id");
                    final int _cursorIndexOfContestId = CursorUtil.getColumnIndexOrThrow(_cursor, "contest_id");
                    // Presized to the row count: three matching rows give a three-element list in
                    // cursor order.
                    final List<ContestUserMarkDatabaseEntity> _result = new ArrayList<ContestUserMarkDatabaseEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ContestUserMarkDatabaseEntity _item;
                        final String _tmpDocId;
                        _tmpDocId = _cursor.getString(_cursorIndexOfDocId);
                        final long _tmpContestId;
                        _tmpContestId = _cursor.getLong(_cursorIndexOfContestId);
                        _item = new ContestUserMarkDatabaseEntity(_tmpDocId,_tmpContestId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Same mapping as the contest lookup but filtered on doc_id, so it returns every mark of one
     * document, one per contest.
     */
    @Override
    public Object getPeriodById(final String docId,
            final Continuation<? super List<ContestUserMarkDatabaseEntity>> $completion) {
        final String _sql = "SELECT * FROM contest_user_marks WHERE doc_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, docId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContestUserMarkDatabaseEntity>>() {
            @Override
            public List<ContestUserMarkDatabaseEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_id");
                    final int _cursorIndexOfContestId = CursorUtil.getColumnIndexOrThrow(_cursor, "contest_id");
                    final List<ContestUserMarkDatabaseEntity> _result = new ArrayList<ContestUserMarkDatabaseEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ContestUserMarkDatabaseEntity _item;
                        final String _tmpDocId;
                        _tmpDocId = _cursor.getString(_cursorIndexOfDocId);
                        final long _tmpContestId;
                        _tmpContestId = _cursor.getLong(_cursorIndexOfContestId);
                        _item = new ContestUserMarkDatabaseEntity(_tmpDocId,_tmpContestId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * The shared statement is acquired before the transaction and released in the outer finally,
     * so it is returned whether the delete commits or throws; the deleted-row count is discarded.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }
}
