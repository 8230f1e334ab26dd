/*
 * Implements BAIT_BOAT_STATE storage on a RoomDatabase. insert binds the fourteen state columns
 * through an adapter built once in the constructor and writes them in a transaction.
 * getInWaterTrack runs one join query and maps each row to a WelmeNoPath. location and
 * userLocation are stored as LOCATION ids, which the read turns back into coordinates.
 */
package app.database3;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.quadadex.WelmeNoPath;
import app.entity.WelmeNoStateEntity;

@SuppressWarnings("unchecked")
public final class WelmeNoStateDaoImpl implements WelmeNoStateDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfWelmeNoStateEntity;

  public WelmeNoStateDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWelmeNoStateEntity = new EntityInsertionAdapter<WelmeNoStateEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes a row whose key conflicts and writes this one instead; the column
        // order fixes bind indexes 1 to 14.
        return "INSERT OR REPLACE INTO `BAIT_BOAT_STATE` (`_id`,`connectionQuality`,`speed`,`hdop`,`direction`,`controlState`,`location`,`userLocation`,`time`,`isInWater`,`targetPointIndex`,`temperature`,`GPSStatus`,`hasHomePointSet`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WelmeNoStateEntity value) {
        // Each absent field binds as SQL NULL. Only temperature binds as a double, and every other
        // field, isInWater and hasHomePointSet included, binds as an integer. location and
        // userLocation hold LOCATION _id values that getInWaterTrack joins on.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getConnectionQuality() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getConnectionQuality());
        }
        if (value.getSpeed() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSpeed());
        }
        if (value.getHdop() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getHdop());
        }
        if (value.getDirection() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDirection());
        }
        if (value.getControlState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getControlState());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getLocation());
        }
        if (value.getUserLocation() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getUserLocation());
        }
        if (value.getTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getTime());
        }
        // A row shows up in getInWaterTrack only when this value is stored as 1.
        if (value.isInWater() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.isInWater());
        }
        if (value.getTargetPointIndex() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getTargetPointIndex());
        }
        if (value.getTemperature() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getTemperature());
        }
        if (value.getGpsStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getGpsStatus());
        }
        if (value.getHasHomePointSet() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getHasHomePointSet());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final WelmeNoStateEntity state) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id; a throw leaves the transaction unmarked, so endTransaction
      // rolls it back.
      long _result = __insertionAdapterOfWelmeNoStateEntity.insertAndReturnId(state);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<WelmeNoPath> getInWaterTrack() {
    // Boat coordinates come from the LOCATION row named by location and user coordinates from the
    // one named by userLocation. Inner joins drop a state when either id has no match, and with no
    // ORDER BY the rows come in whatever order SQLite yields.
    final String _sql = "\n"
            + "      SELECT \n"
            + "        bbs.time time,\n"
            + "        bbs.direction direction,\n"
            + "        boatLocation.latitude latitude,\n"
            + "        boatLocation.longitude longitude,\n"
            + "        userLocation.latitude userLatitude,\n"
            + "        userLocation.longitude userLongitude\n"
            + "      FROM BAIT_BOAT_STATE bbs \n"
            + "      JOIN LOCATION userLocation ON userLocation._id = bbs.userLocation\n"
            + "      JOIN LOCATION boatLocation ON boatLocation._id = bbs.location\n"
            + "      WHERE bbs.isInWater = 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false uses the cursor as returned, since it is read in a single forward pass.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<WelmeNoPath> _result = new ArrayList<WelmeNoPath>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WelmeNoPath _item;
        final Long _tmpTime;
        // Positions 0 to 5 follow the aliases time, direction, latitude, longitude, userLatitude,
        // userLongitude, which is also the WelmeNoPath constructor order.
        if (_cursor.isNull(0)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getLong(0);
        }
        final Long _tmpDirection;
        if (_cursor.isNull(1)) {
          _tmpDirection = null;
        } else {
          _tmpDirection = _cursor.getLong(1);
        }
        final Double _tmpLatitude;
        if (_cursor.isNull(2)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(2);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(3)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(3);
        }
        final Double _tmpUserLatitude;
        if (_cursor.isNull(4)) {
          _tmpUserLatitude = null;
        } else {
          _tmpUserLatitude = _cursor.getDouble(4);
        }
        final Double _tmpUserLongitude;
        if (_cursor.isNull(5)) {
          _tmpUserLongitude = null;
        } else {
          _tmpUserLongitude = _cursor.getDouble(5);
        }
        _item = new WelmeNoPath(_tmpTime,_tmpDirection,_tmpLatitude,_tmpLongitude,_tmpUserLatitude,_tmpUserLongitude);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor is closed before the pooled statement is released back to its pool.
      _cursor.close();
      _statement.release();
    }
  }
}
