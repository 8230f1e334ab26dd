package app.database3;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.ScanCSVEntity;
import app.entity.SonarDataEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads and writes SONAR_DATA through the given RoomDatabase. Each query takes a pooled
 * RoomSQLiteQuery and releases it together with its cursor.
 */
public final class SonarDataDaoImpl implements SessionDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<SonarDataEntity> insertAdapter;

  public SonarDataDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<SonarDataEntity>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order must match bind indexes 1 to 10 below. On a constraint conflict,
        // such as a clash on a unique column, the statement aborts and the insert throws instead
        // of replacing the row.
        return "INSERT OR ABORT INTO `SONAR_DATA` (`_id`,`time`,`data`,`algorithm`,`colorMatrix`,`gain`,`depth`,`temperature`,`fishes`,`weedHeight`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SonarDataEntity value) {
        // Each null field is bound as SQL NULL rather than a default value, so it reads back as
        // absent.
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
        if (value.getData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindBlob(3, value.getData());
        }
        if (value.getAlgorithm() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getAlgorithm());
        }
        if (value.getColorMatrix() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getColorMatrix());
        }
        if (value.getGain() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getGain());
        }
        if (value.getDepth() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getDepth());
        }
        if (value.getTemperature() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getTemperature());
        }
        if (value.getFishes() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindBlob(9, value.getFishes());
        }
        if (value.getWeedHeight() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getWeedHeight());
        }
      }
    };
  }

  @Override
  public void insert(final SonarDataEntity entity) {
    // This is a blocking call, and Room rejects it from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    database.beginTransaction();
    try {
      insertAdapter.insert(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<SonarDataEntity> getPage(final int minId, final int maxId) {
    // BETWEEN includes both ends: minId 1 and maxId 100 give at most 100 rows, fewer where ids are
    // missing. If minId is greater than maxId, the list is empty.
    final String _sql = "SELECT time, algorithm, depth, gain, data, colorMatrix, temperature, fishes, weedHeight FROM SONAR_DATA WHERE _id BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, minId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, maxId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // These indexes follow the SELECT list order and must change with it.
      final int _cursorIndexOfTime = 0;
      final int _cursorIndexOfAlgorithm = 1;
      final int _cursorIndexOfDepth = 2;
      final int _cursorIndexOfGain = 3;
      final int _cursorIndexOfData = 4;
      final int _cursorIndexOfColorMatrix = 5;
      final int _cursorIndexOfTemperature = 6;
      final int _cursorIndexOfFishes = 7;
      final int _cursorIndexOfWeedHeight = 8;
      final List<SonarDataEntity> _result = new ArrayList<SonarDataEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SonarDataEntity _item;
        // Time, algorithm, depth, gain, colorMatrix and temperature are read as primitives. Only
        // data, fishes and weedHeight keep NULL as null.
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpAlgorithm;
        _tmpAlgorithm = _cursor.getInt(_cursorIndexOfAlgorithm);
        final float _tmpDepth;
        _tmpDepth = _cursor.getFloat(_cursorIndexOfDepth);
        final float _tmpGain;
        _tmpGain = _cursor.getFloat(_cursorIndexOfGain);
        final byte[] _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getBlob(_cursorIndexOfData);
        }
        final long _tmpColorMatrix;
        _tmpColorMatrix = _cursor.getLong(_cursorIndexOfColorMatrix);
        final float _tmpTemperature;
        _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
        final byte[] _tmpFishes;
        if (_cursor.isNull(_cursorIndexOfFishes)) {
          _tmpFishes = null;
        } else {
          _tmpFishes = _cursor.getBlob(_cursorIndexOfFishes);
        }
        final Float _tmpWeedHeight;
        if (_cursor.isNull(_cursorIndexOfWeedHeight)) {
          _tmpWeedHeight = null;
        } else {
          _tmpWeedHeight = _cursor.getFloat(_cursorIndexOfWeedHeight);
        }
        _item = new SonarDataEntity(null,_tmpTime,_tmpData,_tmpAlgorithm,_tmpColorMatrix,_tmpGain,_tmpDepth,_tmpTemperature,_tmpFishes,_tmpWeedHeight);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even if building an item
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScanCSVEntity> getAll() {
    // Hole rows carry coordinates plus the temperature of the sonar row with exactly the same
    // time, or null if there is none. Sonar rows have no coordinates, and bathymetry rows have no
    // temperature. Column names come from the first SELECT, so the unaliased depth of the last
    // SELECT still lands at index 2. Depth is rounded to 3 places and temperature to 1, so 4.56789
    // becomes 4.568 and 12.34 becomes 12.3. UNION ALL keeps duplicates, and ORDER BY sorts the
    // whole union.
    final String _sql = "\n"
        + "    SELECT latitude, longitude, round(depth,3) as depth, \n"
        + "    (SELECT round(temperature,1) FROM SONAR_DATA sd WHERE sd.time = ih.startTime) as temperature, startTime as time FROM ICEFISHING_HOLES ih\n"
        + "    UNION ALL\n"
        + "    SELECT null as latitude, null as longitude, round(depth,3) as depth, round(temperature,1) as temperature, time FROM SONAR_DATA\n"
        + "    UNION ALL\n"
        + "    SELECT latitude, longitude, round(depth,3), null as temperature, time FROM BATHYMETRY_DATA ba\n"
        + "    ORDER BY time ASC;\n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfLatitude = 0;
      final int _cursorIndexOfLongitude = 1;
      final int _cursorIndexOfDepth = 2;
      final int _cursorIndexOfTemperature = 3;
      final int _cursorIndexOfTime = 4;
      final List<ScanCSVEntity> _result = new ArrayList<ScanCSVEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScanCSVEntity _item;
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
        final Double _tmpDepth;
        if (_cursor.isNull(_cursorIndexOfDepth)) {
          _tmpDepth = null;
        } else {
          _tmpDepth = _cursor.getDouble(_cursorIndexOfDepth);
        }
        final Double _tmpTemperature;
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _tmpTemperature = null;
        } else {
          _tmpTemperature = _cursor.getDouble(_cursorIndexOfTemperature);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new ScanCSVEntity(_tmpTime,_tmpLatitude,_tmpLongitude,_tmpDepth,_tmpTemperature);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The highest row id stands in for the number of stored rows.
  @Override
  public long getCount() {
    final String _sql = "SELECT MAX(rowid) FROM SONAR_DATA";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final long _result;
      // MAX always yields one row, holding NULL on an empty table, so the 0 branch covers only a
      // cursor with no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sums the time gaps between consecutive rows that are shorter than 3000 ms.
  @Override
  public long getDuration() {
    // The predecessor is found by _id minus 1, so a gap in ids breaks the pair. The first row,
    // unmatched rows and gaps of 3000 ms or more give NULL, and SUM skips NULL. For example, times
    // 0, 1000, 2500 and 9000 with consecutive ids sum to 1000 + 1500 = 2500.
    final String _sql = "SELECT SUM(difference) FROM\n"
        + "(\n"
        + "\tSELECT A.time - B.time AS difference\n"
        + "\t\tFROM SONAR_DATA AS A\n"
        + "\t\tLEFT OUTER JOIN SONAR_DATA AS B\n"
        + "\t\tON A._id - 1= B._id AND A.time - B.time > 0 AND A.time - B.time < 3000\n"
        + ")";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
