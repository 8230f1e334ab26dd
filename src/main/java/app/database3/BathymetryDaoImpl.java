/*
 * Implements the bathymetry queries on a RoomDatabase. Each read acquires a pooled
 * RoomSQLiteQuery, runs it through DBUtil.query and copies every cursor row into a new object,
 * keeping SQL NULLs as Java nulls. Its finally block then closes the cursor and releases the
 * statement. The insert binds all eleven columns through an adapter built once in the constructor
 * and runs inside its own transaction. The three projection reads use fixed column positions that
 * match their SELECT lists, while getAll looks columns up by name because it selects every column.
 */
package app.database3;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.entity.BathymetryDataEntity;
import app.entity.BoatPathEntity;
import app.geo3.BathymetryBoundingBox;
import app.geo3.BottomSketchData;

@SuppressWarnings("unchecked")
public final class BathymetryDaoImpl implements BathymetryDao {
  /**
   * Database every method runs against; the insertion adapter also compiles its statement on it.
   */
  public final RoomDatabase __db;

  /**
   * Compiled INSERT for BATHYMETRY_DATA, built once in the constructor and reused by every insert
   * call.
   */
  public final EntityInsertionAdapter __insertionAdapterOfBathymetryDataEntity;

  public BathymetryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBathymetryDataEntity = new EntityInsertionAdapter<BathymetryDataEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate _id, throw instead of
        // replacing the row; the placeholder order here fixes the bind indexes 1 to 11 used below.
        return "INSERT OR ABORT INTO `BATHYMETRY_DATA` (`_id`,`time`,`latitude`,`longitude`,`userLatitude`,`userLongitude`,`accuracy`,`depth`,`weedHeight`,`fish`,`frequency`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BathymetryDataEntity value) {
        // Each absent field is bound as SQL NULL, otherwise by type: _id, time, accuracy, fish and
        // frequency as longs; coordinates, depth and weedHeight as doubles. Changing the column
        // list means renumbering every index in this method.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        if (value.getTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTime());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLongitude());
        }
        if (value.getUserLatitude() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getUserLatitude());
        }
        if (value.getUserLongitude() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getUserLongitude());
        }
        if (value.getAccuracy() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getAccuracy());
        }
        if (value.getDepth() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getDepth());
        }
        if (value.getWeedHeight() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getWeedHeight());
        }
        if (value.getFish() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getFish());
        }
        if (value.getFrequency() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getFrequency());
        }
      }
    };
  }

  /**
   * Lists no type converter classes for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final BathymetryDataEntity points) {
    // Room rejects this blocking call when it is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBathymetryDataEntity.insert(points);
      // Success is marked only after the insert returns; if it throws, endTransaction in finally
      // rolls back, so a failed row leaves the table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public BathymetryBoundingBox getBounds() {
    final String _sql = "\n"
            + "      SELECT \n"
            + "        min(latitude) as min_latitude,\n"
            + "        max(latitude) as max_latitude,\n"
            + "        min(longitude) as min_longitude,\n"
            + "        max(longitude) as max_longitude\n"
            + "      FROM \n"
            + "        BATHYMETRY_DATA\n"
            + "      ";
    // No bind arguments; the statement comes from a shared pool and is handed back in finally once
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false uses the cursor as returned, without copying, since it is read in one forward pass;
    // null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final BathymetryBoundingBox _result;
      // An aggregate without GROUP BY yields one row even on an empty table, so moveToFirst
      // normally succeeds. In that case the four values are NULL, and what getDouble returns for
      // NULL is up to the cursor implementation.
      if(_cursor.moveToFirst()) {
        final double _tmpMin_latitude;
        // Positions 0 to 3 follow the SELECT order min_latitude, max_latitude, min_longitude,
        // max_longitude, which is also the constructor argument order.
        _tmpMin_latitude = _cursor.getDouble(0);
        final double _tmpMax_latitude;
        _tmpMax_latitude = _cursor.getDouble(1);
        final double _tmpMin_longitude;
        _tmpMin_longitude = _cursor.getDouble(2);
        final double _tmpMax_longitude;
        _tmpMax_longitude = _cursor.getDouble(3);
        _result = new BathymetryBoundingBox(_tmpMin_latitude,_tmpMax_latitude,_tmpMin_longitude,_tmpMax_longitude);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor is closed before the pooled statement is released, so the statement goes back only
      // after its result is finished.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BoatPathEntity> getTimeAndPositions() {
    final String _sql = "SELECT time, latitude, longitude FROM BATHYMETRY_DATA";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount presizes the list. Each row becomes one BoatPathEntity with its nulls kept, e.g.
      // a row (1000, NULL, 12.5) gives time 1000, latitude null and longitude 12.5.
      final List<BoatPathEntity> _result = new ArrayList<BoatPathEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BoatPathEntity _item;
        final Long _tmpTime;
        if (_cursor.isNull(0)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getLong(0);
        }
        final Double _tmpLatitude;
        if (_cursor.isNull(1)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(1);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(2)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(2);
        }
        _item = new BoatPathEntity(_tmpTime,_tmpLatitude,_tmpLongitude);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BottomSketchData> getDepthPoints() {
    final String _sql = "SELECT latitude, longitude, depth FROM BATHYMETRY_DATA";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<BottomSketchData> _result = new ArrayList<BottomSketchData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BottomSketchData _item;
        final Double _tmpLatitude;
        if (_cursor.isNull(0)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(0);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(1)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(1);
        }
        final Float _tmpDepth;
        if (_cursor.isNull(2)) {
          _tmpDepth = null;
        } else {
          // Depth is read with getFloat, so it comes back at float precision while latitude and
          // longitude stay double.
          _tmpDepth = _cursor.getFloat(2);
        }
        _item = new BottomSketchData(_tmpLatitude,_tmpLongitude,_tmpDepth);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BathymetryDataEntity> getAll() {
    final String _sql = "SELECT * FROM BATHYMETRY_DATA";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Because the query selects every column, positions are looked up by name;
      // getColumnIndexOrThrow throws if any of these eleven columns is missing from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfUserLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "userLatitude");
      final int _cursorIndexOfUserLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "userLongitude");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
      final int _cursorIndexOfWeedHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weedHeight");
      final int _cursorIndexOfFish = CursorUtil.getColumnIndexOrThrow(_cursor, "fish");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final List<BathymetryDataEntity> _result = new ArrayList<BathymetryDataEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BathymetryDataEntity _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        }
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
        final Double _tmpUserLatitude;
        if (_cursor.isNull(_cursorIndexOfUserLatitude)) {
          _tmpUserLatitude = null;
        } else {
          _tmpUserLatitude = _cursor.getDouble(_cursorIndexOfUserLatitude);
        }
        final Double _tmpUserLongitude;
        if (_cursor.isNull(_cursorIndexOfUserLongitude)) {
          _tmpUserLongitude = null;
        } else {
          _tmpUserLongitude = _cursor.getDouble(_cursorIndexOfUserLongitude);
        }
        // accuracy, fish and frequency are read back as Integer, and depth and weedHeight as
        // Float, although insert bound them as long and double.
        final Integer _tmpAccuracy;
        if (_cursor.isNull(_cursorIndexOfAccuracy)) {
          _tmpAccuracy = null;
        } else {
          _tmpAccuracy = _cursor.getInt(_cursorIndexOfAccuracy);
        }
        final Float _tmpDepth;
        if (_cursor.isNull(_cursorIndexOfDepth)) {
          _tmpDepth = null;
        } else {
          _tmpDepth = _cursor.getFloat(_cursorIndexOfDepth);
        }
        final Float _tmpWeedHeight;
        if (_cursor.isNull(_cursorIndexOfWeedHeight)) {
          _tmpWeedHeight = null;
        } else {
          _tmpWeedHeight = _cursor.getFloat(_cursorIndexOfWeedHeight);
        }
        final Integer _tmpFish;
        if (_cursor.isNull(_cursorIndexOfFish)) {
          _tmpFish = null;
        } else {
          _tmpFish = _cursor.getInt(_cursorIndexOfFish);
        }
        final Integer _tmpFrequency;
        if (_cursor.isNull(_cursorIndexOfFrequency)) {
          _tmpFrequency = null;
        } else {
          _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
        }
        // Constructor argument order mirrors the insert column order, _id through frequency.
        _item = new BathymetryDataEntity(_tmpId,_tmpTime,_tmpLatitude,_tmpLongitude,_tmpUserLatitude,_tmpUserLongitude,_tmpAccuracy,_tmpDepth,_tmpWeedHeight,_tmpFish,_tmpFrequency);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
