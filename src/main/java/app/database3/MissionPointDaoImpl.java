package app.database3;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.entity.WelmeNoMissionPointEntity;
import app.entity.WelmeNoMissionPointWithLocation;
import app.entity.LocationEntity;
import kotlin.Unit;

/**
 * Room DAO for MISSION_POINT rows. Every method asserts it is not inside a suspending transaction,
 * so callers must use blocking code, not coroutine transactions.
 */
@SuppressWarnings("unchecked")
public final class MissionPointDaoImpl implements MissionPointDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfWelmeNoMissionPointEntity;

  public final SharedSQLiteStatement __preparedStmtOfUpdateTimes;

  public MissionPointDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row whose key already exists replaces the old row instead of
    // failing. The bind positions 1 to 6 must follow the column list in createQuery.
    this.__insertionAdapterOfWelmeNoMissionPointEntity = new EntityInsertionAdapter<WelmeNoMissionPointEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MISSION_POINT` (`_id`,`pathIndex`,`location`,`reachedTime`,`markId`,`missionId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WelmeNoMissionPointEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getPathIndex() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPathIndex());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLocation());
        }
        if (value.getReachedTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getReachedTime());
        }
        if (value.getMarkId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMarkId());
        }
        if (value.getMissionId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getMissionId());
        }
      }
    };
    // One compiled statement is shared between calls. Each use must pair acquire with release, or
    // later callers cannot reuse it.
    this.__preparedStmtOfUpdateTimes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholders run time, missionId, pathIndex, and updateTimes binds its arguments in
        // that order.
        final String _query = "UPDATE MISSION_POINT SET reachedTime = ? WHERE missionId = ? AND pathIndex = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final WelmeNoMissionPointEntity mission) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfWelmeNoMissionPointEntity.insertAndReturnId(mission);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The id argument is matched against missionId, not the point's own _id. Every row with that
   * mission and pathIndex gets the new reachedTime. If nothing matches, zero rows change and no
   * error is raised.
   */
  @Override
  public void updateTimes(final long id, final long pathIndex, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimes.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, pathIndex);
    // The statement is acquired before this try, so it is released even when the update throws.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTimes.release(_stmt);
    }
  }

  /**
   * Returns every point of each mission that has no endTime and exactly pointsCount points, newest
   * startTime first. For example, with pointsCount = 3, an open mission with 3 points is returned
   * whole, while one with 4 points, or a closed one, is left out. Rows within one mission are not
   * ordered by pathIndex.
   */
  @Override
  public List<WelmeNoMissionPointEntity> getPointsByMission(final int pointsCount) {
    final String _sql = "\n"
            + "      SELECT \n"
            + "        mp.*\n"
            + "      FROM \n"
            + "        MISSION_POINT mp \n"
            + "      INNER JOIN (\n"
            + "        SELECT mp.missionId, count(mp._id) as points, bbm.startTime\n"
            + "        FROM BAIT_BOAT_MISSION bbm\n"
            + "        JOIN MISSION_POINT mp ON bbm._id = mp.missionId\n"
            + "        GROUP BY mp.missionId\n"
            + "        HAVING points = ? AND bbm.endTime IS NULL\n"
            + "      ) mission ON mission.missionId = mp.missionId ORDER BY mission.startTime DESC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pointsCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPathIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "pathIndex");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfReachedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reachedTime");
      final int _cursorIndexOfMarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "markId");
      final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
      final LongSparseArray<LocationEntity> _collectionLocation = new LongSparseArray<LocationEntity>();
      // The first pass collects each distinct non-null location id as a key with a null value, so
      // all locations load in one batch instead of one query per point.
      while (_cursor.moveToNext()) {
        final Long _tmpKey;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getLong(_cursorIndexOfLocation);
        }
        if (_tmpKey != null) {
          _collectionLocation.put(_tmpKey, null);
        }
      }
      // This rewinds to before the first row so the second pass sees every row again.
      _cursor.moveToPosition(-1);
      fillLocations(_collectionLocation);
      final List<WelmeNoMissionPointEntity> _result = new ArrayList<WelmeNoMissionPointEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WelmeNoMissionPointWithLocation _item;
        final WelmeNoMissionPointEntity _tmpMission;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpPathIndex;
        if (_cursor.isNull(_cursorIndexOfPathIndex)) {
          _tmpPathIndex = null;
        } else {
          _tmpPathIndex = _cursor.getLong(_cursorIndexOfPathIndex);
        }
        final Long _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getLong(_cursorIndexOfLocation);
        }
        final Long _tmpReachedTime;
        if (_cursor.isNull(_cursorIndexOfReachedTime)) {
          _tmpReachedTime = null;
        } else {
          _tmpReachedTime = _cursor.getLong(_cursorIndexOfReachedTime);
        }
        final String _tmpMarkId;
        if (_cursor.isNull(_cursorIndexOfMarkId)) {
          _tmpMarkId = null;
        } else {
          _tmpMarkId = _cursor.getString(_cursorIndexOfMarkId);
        }
        final Long _tmpMissionId;
        if (_cursor.isNull(_cursorIndexOfMissionId)) {
          _tmpMissionId = null;
        } else {
          _tmpMissionId = _cursor.getLong(_cursorIndexOfMissionId);
        }
        _tmpMission = new WelmeNoMissionPointEntity(_tmpId,_tmpPathIndex,_tmpLocation,_tmpReachedTime,_tmpMarkId,_tmpMissionId);
        final LocationEntity _tmpLocation_1;
        final Long _tmpKey_1;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfLocation);
        }
        // A point with a null location, or with an id that has no LOCATION row, gets a null
        // LocationEntity.
        if (_tmpKey_1 != null) {
          _tmpLocation_1 = _collectionLocation.get(_tmpKey_1);
        } else {
          _tmpLocation_1 = null;
        }
        _item = new WelmeNoMissionPointWithLocation(_tmpMission,_tmpLocation_1);
        _result.add(_item.getMissionPoint());
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fills the map in place. The keys are LOCATION ids to load, and each value is overwritten with
   * the loaded entity. Keys with no matching row keep a null value. An empty map runs no query.
   */
  public final void fillLocations(final LongSparseArray<LocationEntity> _map) {
    StringBuilder _stringBuilder = null;
    int _argIndex = 0;

    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for a single query: fetch in chunks
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The keys are split into chunks of at most MAX_BIND_PARAMETER_CNT. Each chunk comes back
      // through loadLocations and then takes the single-query path below. For example, 2,000 keys
      // with a limit of 999 go out as 999, 999 and 2.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (_tmpMap) -> {
        loadLocations(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `_id`,`latitude`,`longitude` FROM `LOCATION` WHERE `_id` IN (");
    final int _inputSize = _map.size();
    // Writes one placeholder per key. For example, 3 keys give "(?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    _argIndex = 1;
    // Bind indexes are 1-based and follow keyAt order, which matches the placeholder count
    // exactly.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "_id");
      // Without an _id column no row can be matched to a key, so every value stays null.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the SELECT list order: _id, latitude, longitude.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfLatitude = 1;
      final int _cursorIndexOfLongitude = 2;
      while(_cursor.moveToNext()) {
        final Long _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getLong(_itemKeyIndex);
        }
        // Rows whose id was not requested are skipped, so the map never gains keys.
        if (_tmpKey == null || !_map.containsKey(_tmpKey)) {
            continue;
        }
        final LocationEntity _item_1;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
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
        _item_1 = new LocationEntity(_tmpId,_tmpLatitude,_tmpLongitude);
        _map.put(_tmpKey, _item_1);
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Adapts fillLocations to the chunk callback, which must return Unit.
   */
  private Unit loadLocations(final LongSparseArray<LocationEntity> _map) {
    fillLocations(_map);
    return Unit.INSTANCE;
  }
}
