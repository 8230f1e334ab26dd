/*
 * Implements MissionDao over a Room database. insert writes one BAIT_BOAT_MISSION row through an
 * INSERT OR REPLACE adapter in its own transaction and returns the SQLite rowid. getById runs a
 * one-argument SELECT and maps the first row back into a WelmeNoMissionEntity, or returns null
 * when no row matches. The constructor also prepares a shared DELETE-by-_id statement.
 */
package app.database3;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.WelmeNoMissionEntity;

import java.util.Collections;
import java.util.List;

public final class MissionDaoImpl implements MissionDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<WelmeNoMissionEntity> __insertionAdapterOfWelmeNoMissionEntity;

  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public MissionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWelmeNoMissionEntity = new EntityInsertionAdapter<WelmeNoMissionEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BAIT_BOAT_MISSION` (`_id`,`type`,`startTime`,`endTime`,`status`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WelmeNoMissionEntity value) {
        // Parameter order must match the column list in the query above: 1 _id, 2 type, 3
        // startTime, 4 endTime, 5 status.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getEndTime());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatus());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BAIT_BOAT_MISSION WHERE _id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(WelmeNoMissionEntity mission) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Yields the SQLite rowid of the written row.
      long _result = __insertionAdapterOfWelmeNoMissionEntity.insertAndReturnId(mission);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public WelmeNoMissionEntity getById(long id) {
    final String _sql = "SELECT * FROM BAIT_BOAT_MISSION WHERE _id = ?";
    // Borrows a pooled query object with one bind slot; it must be returned with release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory first, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so SELECT * keeps working if the column order changes; a
      // missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final WelmeNoMissionEntity _result;
      // Only the first row is read; an empty result gives null.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        // isNull is checked first so a NULL column becomes a null Long instead of whatever number
        // getLong would report for it.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final Long _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        }
        final Long _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result = new WelmeNoMissionEntity(_tmpId,_tmpType,_tmpStartTime,_tmpEndTime,_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even on exceptions: the cursor is closed before the query object goes back to the
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
