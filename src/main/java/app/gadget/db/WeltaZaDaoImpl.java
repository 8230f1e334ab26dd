/*
 * Provides data access for the DeeperLocationRecords table on top of Room's runtime. The
 * constructor builds the insert, update and delete statement adapters once, and each write method
 * runs its adapter inside its own transaction. The blocking reads acquire a pooled
 * RoomSQLiteQuery, bind arguments, map the cursor into a list, and free the cursor and query in
 * finally. observeLatestPerMac instead hands its query to CoroutinesRoom, which reruns it whenever
 * the table is invalidated. getNotTransferredLatest filters through
 * transferred_from_guest_records_view, which the 3-to-4 and 4-to-5 migrations create.
 */
package app.gadget.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import eu.eldenia.features.report.data.database.WeltaZaRecordEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO over DeeperLocationRecords. Every read maps rows to WeltaZaRecordEntity the same way:
 * nullable coordinates and cpuId stay null, and any nonzero is_synced reads as true.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WeltaZaDaoImpl implements WeltaZaDao {

    // Shared by every query and transaction here; Flow invalidation is also tracked on it.
    public final RoomDatabase database;

    // Built once in the constructor and reused by every insert, update and delete call.
    public final EntityInsertionAdapter insertionAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    public final EntityDeletionOrUpdateAdapter deletionAdapter;

    /**
     * Creates an instance.
     *
     * @param database The database this DAO belongs to.
     */
    public WeltaZaDaoImpl(RoomDatabase database) {
        this.database = database;

        // Binds fields in the column order of the INSERT below, so parameters 1 to 10 must be kept
        // in step with that list if a column is added.
        this.insertionAdapter = new EntityInsertionAdapter<WeltaZaRecordEntity>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a new entity with id 0 gets an
                // AUTOINCREMENT id; an id that already exists makes OR REPLACE delete that row and
                // write this one in its place.
                return "INSERT OR REPLACE INTO `DeeperLocationRecords` (`id`,`mac`,`mcu`,`timestamp`,`latitude`,`longitude`,`userId`,`model`,`cpuId`,`is_synced`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WeltaZaRecordEntity value) {
                stmt.bindLong(1, value.getId());
                stmt.bindString(2, value.getMac());
                stmt.bindString(3, value.getMcu());
                stmt.bindLong(4, value.getTimestamp());
                // Coordinates are boxed Doubles, so null is bound as SQL NULL; passing a null
                // Double to bindDouble would unbox it and throw.
                if (value.getLatitude() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindDouble(5, value.getLatitude());
                }
                if (value.getLongitude() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindDouble(6, value.getLongitude());
                }
                stmt.bindLong(7, value.getUserId());
                stmt.bindString(8, value.getModel());
                // cpuId is the nullable column added in the 4-to-5 step, so null is kept as NULL.
                if (value.getCpuId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getCpuId());
                }
                // Stored as exactly 1 or 0, which is what getUnsynced's is_synced = 0 test
                // matches.
                final int tmp = value.isSynced() ? 1 : 0;
                stmt.bindLong(10, tmp);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<WeltaZaRecordEntity>(database) {
            @Override
            public String createQuery() {
                // id is both set and matched, bound as parameters 1 and 11, so an update never
                // moves a row to a new id.
                return "UPDATE OR REPLACE `DeeperLocationRecords` SET `id` = ?,`mac` = ?,`mcu` = ?,`timestamp` = ?,`latitude` = ?,`longitude` = ?,`userId` = ?,`model` = ?,`cpuId` = ?,`is_synced` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WeltaZaRecordEntity value) {
                // Parameters 1 to 10 are bound exactly as in the insert adapter.
                stmt.bindLong(1, value.getId());
                stmt.bindString(2, value.getMac());
                stmt.bindString(3, value.getMcu());
                stmt.bindLong(4, value.getTimestamp());
                if (value.getLatitude() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindDouble(5, value.getLatitude());
                }
                if (value.getLongitude() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindDouble(6, value.getLongitude());
                }
                stmt.bindLong(7, value.getUserId());
                stmt.bindString(8, value.getModel());
                if (value.getCpuId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getCpuId());
                }
                final int tmp = value.isSynced() ? 1 : 0;
                stmt.bindLong(10, tmp);
                // Parameter 11 fills the WHERE clause; an entity whose id matches no row changes
                // nothing.
                stmt.bindLong(11, value.getId());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<WeltaZaRecordEntity>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `DeeperLocationRecords` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WeltaZaRecordEntity value) {
                // Only the id selects the row to delete; the entity's other fields are ignored.
                stmt.bindLong(1, value.getId());
            }
        };
    }

    // No type converters are needed because every column maps to a primitive, a boxed number or a
    // String.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<WeltaZaRecordEntity> getUnsynced() {
        // Returns each row not yet marked synced, in no set order, since the query has no ORDER
        // BY.
        final String _sql = "SELECT * FROM `DeeperLocationRecords` WHERE `is_synced` = 0";
        // Takes no bind arguments; the query object comes from Room's pool and goes back to it
        // through release in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Throws if the calling thread is inside a suspending Room transaction, where blocking DAO
        // calls are not allowed.
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Columns are looked up by name because SELECT * leaves their order to the table
            // schema; a missing column throws IllegalArgumentException.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
            final int _cursorIndexOfMcu = CursorUtil.getColumnIndexOrThrow(_cursor, "mcu");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            final int _cursorIndexOfCpuId = CursorUtil.getColumnIndexOrThrow(_cursor, "cpuId");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
            // getCount presizes the list to the number of rows.
            final List<WeltaZaRecordEntity> _result = new ArrayList<WeltaZaRecordEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WeltaZaRecordEntity _item;
                final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpMac = _cursor.getString(_cursorIndexOfMac);
                final String _tmpMcu = _cursor.getString(_cursorIndexOfMcu);
                final long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final Double _tmpLatitude;
                // isNull is checked first because getDouble has no null result, so a NULL
                // coordinate would otherwise come back as a number.
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                final long _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                final String _tmpModel = _cursor.getString(_cursorIndexOfModel);
                final Integer _tmpCpuId;
                if (_cursor.isNull(_cursorIndexOfCpuId)) {
                    _tmpCpuId = null;
                } else {
                    _tmpCpuId = _cursor.getInt(_cursorIndexOfCpuId);
                }
                final boolean _tmpIsSynced;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSynced);
                _tmpIsSynced = _tmp != 0;
                _item = new WeltaZaRecordEntity(_tmpId, _tmpMac, _tmpMcu, _tmpTimestamp, _tmpLatitude, _tmpLongitude, _tmpUserId, _tmpModel, _tmpCpuId, _tmpIsSynced);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when mapping throws; after release the pooled query must not be touched
            // again.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns one mac's rows for one user whose timestamp is at or after from, newest first; with
    // from = 1000, rows at 1500 and 1000 come back as [1500, 1000], and a row at 999 is left out.
    @Override
    public List<WeltaZaRecordEntity> getRecentByMacAndUser(String macAddress, long accountUserId, long from) {
        final String _sql = "\n" +
                "        SELECT \n" +
                "            * \n" +
                "        FROM \n" +
                "            `DeeperLocationRecords` \n" +
                "        WHERE \n" +
                "            `mac` = ? AND\n" +
                "            `userId` = ? AND\n" +
                "            timestamp >= ?\n" +
                "        ORDER BY \n" +
                "            `timestamp` DESC\n" +
                "        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // Three parameters are bound in the order they appear in the SQL: mac, userId, then the
        // lower timestamp bound.
        int _argIndex = 1;
        _statement.bindString(_argIndex, macAddress);
        _argIndex = 2;
        _statement.bindLong(_argIndex, accountUserId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, from);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // The mapping below matches getUnsynced; a change to the entity constructor must be
            // made in all four readers.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
            final int _cursorIndexOfMcu = CursorUtil.getColumnIndexOrThrow(_cursor, "mcu");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            final int _cursorIndexOfCpuId = CursorUtil.getColumnIndexOrThrow(_cursor, "cpuId");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
            final List<WeltaZaRecordEntity> _result = new ArrayList<WeltaZaRecordEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WeltaZaRecordEntity _item;
                final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpMac = _cursor.getString(_cursorIndexOfMac);
                final String _tmpMcu = _cursor.getString(_cursorIndexOfMcu);
                final long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                final long _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                final String _tmpModel = _cursor.getString(_cursorIndexOfModel);
                final Integer _tmpCpuId;
                if (_cursor.isNull(_cursorIndexOfCpuId)) {
                    _tmpCpuId = null;
                } else {
                    _tmpCpuId = _cursor.getInt(_cursorIndexOfCpuId);
                }
                final boolean _tmpIsSynced;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSynced);
                _tmpIsSynced = _tmp != 0;
                _item = new WeltaZaRecordEntity(_tmpId, _tmpMac, _tmpMcu, _tmpTimestamp, _tmpLatitude, _tmpLongitude, _tmpUserId, _tmpModel, _tmpCpuId, _tmpIsSynced);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void update(WeltaZaRecordEntity updateRecord) {
        // Runs the UPDATE in its own transaction; if handle throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the change back.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(updateRecord);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(WeltaZaRecordEntity record) {
        // Same begin, mark-successful, end sequence as update, so a failed delete leaves the table
        // unchanged.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handle(record);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insert(WeltaZaRecordEntity newRecord) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The generated row id is not returned here, so the caller does not learn the id
            // assigned to an entity inserted with id 0.
            this.insertionAdapter.insert(newRecord);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Emits the row with the greatest timestamp for each mac, newest first; under SQLite's
    // bare-column rule, the other columns come from the row holding MAX(timestamp). Rows A@100,
    // A@300 and B@200 give [A@300, B@200], and the extra latest_timestamp column is not mapped.
    @Override
    public Flow<List<WeltaZaRecordEntity>> observeLatestPerMac() {
        final String _sql = "SELECT *, MAX(`timestamp`) AS `latest_timestamp` FROM `DeeperLocationRecords` GROUP BY `mac` ORDER BY `timestamp` DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The flow reruns the Callable whenever a write invalidates DeeperLocationRecords; false
        // means a run is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"DeeperLocationRecords"}, new Callable<List<WeltaZaRecordEntity>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<WeltaZaRecordEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
                    final int _cursorIndexOfMcu = CursorUtil.getColumnIndexOrThrow(_cursor, "mcu");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    final int _cursorIndexOfCpuId = CursorUtil.getColumnIndexOrThrow(_cursor, "cpuId");
                    final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
                    final List<WeltaZaRecordEntity> _result = new ArrayList<WeltaZaRecordEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final WeltaZaRecordEntity _item;
                        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpMac = _cursor.getString(_cursorIndexOfMac);
                        final String _tmpMcu = _cursor.getString(_cursorIndexOfMcu);
                        final long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final Double _tmpLatitude;
                        if (_cursor.isNull(_cursorIndexOfLatitude)) {
                            _tmpLatitude = null;
                        } else {
                            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        }
                        final Double _tmpLongitude;
                        if (_cursor.isNull(_cursorIndexOfLongitude)) {
                            _tmpLongitude = null;
                        } else {
                            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        }
                        final long _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        final String _tmpModel = _cursor.getString(_cursorIndexOfModel);
                        final Integer _tmpCpuId;
                        if (_cursor.isNull(_cursorIndexOfCpuId)) {
                            _tmpCpuId = null;
                        } else {
                            _tmpCpuId = _cursor.getInt(_cursorIndexOfCpuId);
                        }
                        final boolean _tmpIsSynced;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfSynced);
                        _tmpIsSynced = _tmp != 0;
                        _item = new WeltaZaRecordEntity(_tmpId, _tmpMac, _tmpMcu, _tmpTimestamp, _tmpLatitude, _tmpLongitude, _tmpUserId, _tmpModel, _tmpCpuId, _tmpIsSynced);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed on each run, because the statement is needed for
                    // the next emission.
                    _cursor.close();
                }
            }
        });
    }

    // For each mac absent from transferred_from_guest_records_view, returns its latest row; the
    // view holds macs that have two rows with the same timestamp but different userIds. If mac A
    // has rows at t=100 for users 1 and 2, and mac B rows only for user 1, only B's latest row is
    // returned.
    @Override
    public List<WeltaZaRecordEntity> getNotTransferredLatest() {
        final String _sql = "\n" +
                "      SELECT D.id, D.mac, D.mcu, MAX(D.timestamp) as timestamp, D.latitude, D.longitude, D.userId, D.model, D.is_synced FROM `DeeperLocationRecords` AS D\n" +
                "      WHERE D.mac NOT IN (SELECT mac FROM `transferred_from_guest_records_view`)\n" +
                "      GROUP BY D.mac\n" +
                "    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Indices are fixed because the SELECT names its nine columns in order; is_synced sits
            // at 8 because cpuId is not selected.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfMac = 1;
            final int _cursorIndexOfMcu = 2;
            final int _cursorIndexOfTimestamp = 3;
            final int _cursorIndexOfLatitude = 4;
            final int _cursorIndexOfLongitude = 5;
            final int _cursorIndexOfUserId = 6;
            final int _cursorIndexOfModel = 7;
            final int _cursorIndexOfSynced = 8;
            final List<WeltaZaRecordEntity> _result = new ArrayList<WeltaZaRecordEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WeltaZaRecordEntity _item;
                final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpMac = _cursor.getString(_cursorIndexOfMac);
                final String _tmpMcu = _cursor.getString(_cursorIndexOfMcu);
                final long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                final long _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                final String _tmpModel = _cursor.getString(_cursorIndexOfModel);
                // cpuId is not in this query, so each entity returned here has a null cpuId even
                // when the stored row has one.
                final Integer _tmpCpuId = null;
                final boolean _tmpIsSynced;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSynced);
                _tmpIsSynced = _tmp != 0;
                _item = new WeltaZaRecordEntity(_tmpId, _tmpMac, _tmpMcu, _tmpTimestamp, _tmpLatitude, _tmpLongitude, _tmpUserId, _tmpModel, _tmpCpuId, _tmpIsSynced);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and pooled query are freed as in the other blocking reads.
            _cursor.close();
            _statement.release();
        }
    }
}
