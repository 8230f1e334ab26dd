/*
 * Stores AgreementModel objects in the Room table `agreements` and reads them back. The
 * constructor builds every write statement once: an insert-or-replace adapter, an update adapter
 * keyed on id, and two shared delete statements. Each write runs inside a transaction that is
 * committed only when the statement completes. The channels list is flattened into one text column
 * through AgreementChannelsConverter on write and split back on read, and optional columns are
 * stored as SQL NULL. getAgreements returns a Flow that reruns its query whenever Room reports a
 * change to the agreements table, while getAgreement queries once on the calling thread.
 */
package app.agreement4;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import eu.eldenia.features.authentication.data.model.AgreementModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class AgreementDaoImpl implements AgreementDao {

    /**
     * All statements are compiled against this database, and all transactions are opened on it.
     */
    public final RoomDatabase database;
    /**
     * A single converter instance serves both adapters and both read paths, so every stored
     * channels string uses the same separator.
     */
    public final AgreementChannelsConverter channelsConverter;
    /**
     * The statement is INSERT OR REPLACE, so inserting an agreement whose id already exists
     * overwrites that row instead of failing.
     */
    public final EntityInsertionAdapter insertionAdapter;
    /**
     * Matches rows by id, which is bound as the final placeholder after all the SET values.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Shared statements are compiled once and reused; callers must acquire one and release it
     * after use.
     */
    public final SharedSQLiteStatement clearStatement;
    public final SharedSQLiteStatement deleteStatement;

    public AgreementDaoImpl(final RoomDatabase database) {
        this.channelsConverter = new AgreementChannelsConverter();
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<AgreementModel>(database) {
            public String createQuery() {
                // The nine placeholders follow this column order, and the bind indexes 1 to 9
                // below must match it.
                return "INSERT OR REPLACE INTO `agreements` (`id`,`title`,`description`,`text`,`mandatory`,`status`,`channels`,`signedOn`,`isDirty`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt,
                             AgreementModel value) {
                // Code, title, description and text are bound with no null check, so these fields
                // must be non-null when an agreement is written.
                stmt.bindString(1, value.getCode());
                stmt.bindString(2, value.getTitle());
                stmt.bindString(3, value.getDescription());
                stmt.bindString(4, value.getText());
                // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back with
                // != 0.
                int i = value.getMandatory() != false ? 1 : 0;
                stmt.bindLong(5, (long) i);
                // Status is optional and is stored as SQL NULL when it is absent.
                if (value.getStatus() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getStatus());
                }

                // For example, the list [sms, email] is stored as "sms|email", and a null list
                // becomes NULL in the column.
                String tmp = AgreementDaoImpl.getChannelsConverter(AgreementDaoImpl.this).joinChannels(value.getChannels());
                if (tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, tmp);
                }

                if (value.getSignedOn() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getSignedOn());
                }

                int i2 = value.isDirty() != false ? 1 : 0;
                stmt.bindLong(9, (long) i2);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<AgreementModel>(database) {
            public String createQuery() {
                // OR REPLACE makes a unique-key clash during the update replace the conflicting
                // row instead of aborting the statement.
                return "UPDATE OR REPLACE `agreements` SET `id` = ?,`title` = ?,`description` = ?,`text` = ?,`mandatory` = ?,`status` = ?,`channels` = ?,`signedOn` = ?,`isDirty` = ? WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt,
                             AgreementModel value) {
                stmt.bindString(1, value.getCode());
                stmt.bindString(2, value.getTitle());
                stmt.bindString(3, value.getDescription());
                stmt.bindString(4, value.getText());
                int i = value.getMandatory() != false ? 1 : 0;
                stmt.bindLong(5, (long) i);
                if (value.getStatus() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getStatus());
                }

                String tmp = AgreementDaoImpl.getChannelsConverter(AgreementDaoImpl.this).joinChannels(value.getChannels());
                if (tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, tmp);
                }

                if (value.getSignedOn() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getSignedOn());
                }

                int i2 = value.isDirty() != false ? 1 : 0;
                stmt.bindLong(9, (long) i2);
                // The tenth placeholder is the WHERE id and is bound to the same code as column 1,
                // so the row is found by its id and keeps it.
                stmt.bindString(10, value.getCode());
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "DELETE FROM agreements";
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                // In SQLite, == is equality, so at most the row with this exact id is removed.
                return "DELETE FROM agreements WHERE id == ?";
            }
        };
    }

    /**
     * Static accessor that the anonymous query Callable in getAgreements uses to reach the
     * database.
     */
    public static RoomDatabase getDatabase(AgreementDaoImpl dao) {
        return dao.database;
    }

    public static AgreementChannelsConverter getChannelsConverter(AgreementDaoImpl dao) {
        return dao.channelsConverter;
    }

    // No extra type converters are needed by this DAO.
    public static List getTypeConverters() {
        return Collections.emptyList();
    }

    public void insert(final AgreementModel agreement) {
        // This Room check fails when a blocking call runs in a coroutine context inherited from a
        // suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the write back.
            this.insertionAdapter.insert(agreement);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    /**
     * The whole list is written in one transaction, so one failing row rolls back every row in the
     * batch.
     */
    public void insertAll(final List agreements) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.insertionAdapter.insert(agreements);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    public void update(final AgreementModel agreement) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // The affected-row count from handle is ignored, so updating an id that is not stored
            // changes nothing and raises no error.
            this.updateAdapter.handle(agreement);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    public void delete(final String agreementId) {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released in the outer
        // finally, so it returns to the pool even when executing it throws.
        SupportSQLiteStatement stmt = this.deleteStatement.acquire();
        stmt.bindString(1, agreementId);

        try {
            this.database.beginTransaction();

            try {
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteStatement.release(stmt);
        }

    }

    public void clear() {
        this.database.assertNotSuspendingTransaction();
        // Clearing uses the same acquire, transaction and release order as delete, but binds no
        // arguments.
        SupportSQLiteStatement stmt = this.clearStatement.acquire();

        try {
            this.database.beginTransaction();

            try {
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.clearStatement.release(stmt);
        }

    }

    public Flow<List<AgreementModel>> getAgreements() {
        // Ordering by rowid gives insertion order. Because INSERT OR REPLACE deletes and
        // re-inserts a row, a re-inserted agreement gets a new rowid and moves to the end, while
        // update keeps its position.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n      SELECT * FROM agreements ORDER BY rowid ASC\n    ", 0);
        // The false argument runs the query outside a transaction, and the table array lists the
        // tables whose changes make the Flow emit a fresh list.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"agreements"}, new Callable<List<AgreementModel>>() {
            public List<AgreementModel> call() {
                // Each emission runs a new query on the same bound statement, and the finally
                // block closes that run's cursor.
                Cursor _cursor = DBUtil.query(AgreementDaoImpl.getDatabase(AgreementDaoImpl.this), _statement, false, null);

                List agreements;
                try {
                    // Column indexes are looked up by name once per query, and the lookup throws
                    // if a column is missing.
                    int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                    int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatory");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfChannels = CursorUtil.getColumnIndexOrThrow(_cursor, "channels");
                    int _cursorIndexOfSignedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "signedOn");
                    int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
                    // The list is sized to the row count up front.
                    List _result = (List) (new ArrayList(_cursor.getCount()));

                    AgreementModel _item;
                    while (_cursor.moveToNext()) {
                        // Nullable columns are checked with isNull before reading. The channels
                        // text is split back, so "sms|email" gives [sms, email] and NULL gives a
                        // null list.
                        _item = new AgreementModel(_cursor.getString(_cursorIndexOfCode), _cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfDescription), _cursor.getString(_cursorIndexOfText), _cursor.getInt(_cursorIndexOfMandatory) != 0, _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus), AgreementDaoImpl.getChannelsConverter(AgreementDaoImpl.this).splitChannels(_cursor.isNull(_cursorIndexOfChannels) ? null : _cursor.getString(_cursorIndexOfChannels)), _cursor.isNull(_cursorIndexOfSignedOn) ? null : _cursor.getString(_cursorIndexOfSignedOn), _cursor.getInt(_cursorIndexOfDirty) != 0);
                        _result.add(_item);
                    }

                    agreements = _result;
                } finally {
                    _cursor.close();
                }

                return (List) agreements;
            }

            // The query is released only when the Callable is garbage-collected, because the Flow
            // may rerun it many times and cannot release it after the first run.
            public void finalize() {
                _statement.release();
            }
        });
    }

    public AgreementModel getAgreement(final String agreementId) {
        // LIMIT 1 caps the result at one row even if duplicate ids existed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n    SELECT * FROM agreements WHERE id == ? LIMIT 1;    \n  ", 1);
        _statement.bindString(1, agreementId);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        Object agreement;
        try {
            int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatory");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfChannels = CursorUtil.getColumnIndexOrThrow(_cursor, "channels");
            int _cursorIndexOfSignedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "signedOn");
            int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
            // Stays null when no row has the given id, so callers get null rather than an
            // exception.
            AgreementModel _result = null;
            if (_cursor.moveToFirst()) {
                _result = new AgreementModel(_cursor.getString(_cursorIndexOfCode), _cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfDescription), _cursor.getString(_cursorIndexOfText), _cursor.getInt(_cursorIndexOfMandatory) != 0, _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus), this.channelsConverter.splitChannels(_cursor.isNull(_cursorIndexOfChannels) ? null : _cursor.getString(_cursorIndexOfChannels)), _cursor.isNull(_cursorIndexOfSignedOn) ? null : _cursor.getString(_cursorIndexOfSignedOn), _cursor.getInt(_cursorIndexOfDirty) != 0);
            }

            agreement = _result;
        } finally {
            _cursor.close();
            // Unlike the Flow path, this query runs once, so it returns to the pool immediately
            // together with closing the cursor.
            _statement.release();
        }

        return (AgreementModel) agreement;
    }
}
