/*
 * Room implementation of IceFishingHoleDao over the ICEFISHING_HOLES table. The constructor builds
 * three statement adapters that turn a PrireTiaEntity into bound parameters: one for insert, one
 * for delete by _id and one for update by _id. The write methods run these adapters inside an
 * explicit transaction through CoroutinesRoom.execute. The suspending reads wrap a cursor walk in
 * a Callable handed to the same helper, while getBounds runs its aggregate query on the calling
 * thread. Every read acquires a pooled RoomSQLiteQuery and releases it, together with the cursor,
 * in a finally block once the rows are mapped.
 */
package app.database3;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.PrireTiaEntity;
import app.geo3.BathymetryBoundingBox;
import app.geo3.BottomSketchData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class IceFishingHoleDaoImpl implements IceFishingHoleDao {
   public final RoomDatabase database;

   /**
    * Binds all six columns in table order; used by insertHole.
    */
   public final EntityInsertionAdapter<PrireTiaEntity> insertAdapter;

   /**
    * Binds only the _id, so a deletion matches on id alone and ignores every other field of the
    * entity.
    */
   public final EntityDeletionOrUpdateAdapter<PrireTiaEntity> deleteAdapter;

   /**
    * Binds the six new column values and then the _id a second time for the WHERE clause.
    */
   public final EntityDeletionOrUpdateAdapter<PrireTiaEntity> updateAdapter;

   public IceFishingHoleDaoImpl(RoomDatabase __db) {
      this.database = __db;
      // INSERT OR ABORT: inserting a hole whose _id already exists throws a constraint error
      // instead of replacing the row. Nullable fields are bound as SQL NULL, while depth is bound
      // with no null check, as a float widened to double.
      this.insertAdapter = new EntityInsertionAdapter<PrireTiaEntity>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR ABORT INTO `ICEFISHING_HOLES` (`_id`,`startTime`,`endTime`,`latitude`,`longitude`,`depth`) VALUES (?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, PrireTiaEntity entity) {
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindLong(1, entity.getId());
            }
            if (entity.getStartTime() == null) {
               statement.bindNull(2);
            } else {
               statement.bindLong(2, entity.getStartTime());
            }
            if (entity.getEndTime() == null) {
               statement.bindNull(3);
            } else {
               statement.bindLong(3, entity.getEndTime());
            }
            if (entity.getLatitude() == null) {
               statement.bindNull(4);
            } else {
               statement.bindDouble(4, entity.getLatitude());
            }
            if (entity.getLongitude() == null) {
               statement.bindNull(5);
            } else {
               statement.bindDouble(5, entity.getLongitude());
            }
            statement.bindDouble(6, entity.getDepth());
         }
      };
      // With a null id the WHERE clause compares _id to NULL, which matches no row, so nothing is
      // deleted.
      this.deleteAdapter = new EntityDeletionOrUpdateAdapter<PrireTiaEntity>(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM `ICEFISHING_HOLES` WHERE `_id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, PrireTiaEntity entity) {
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindLong(1, entity.getId());
            }
         }
      };
      // Parameter 1 sets _id and parameter 7 selects the row, and both come from the same getId,
      // so an update never moves a row to a new id. If the new values collide with another row's
      // unique constraint, OR REPLACE deletes that other row instead of failing. A null id matches
      // no row.
      this.updateAdapter = new EntityDeletionOrUpdateAdapter<PrireTiaEntity>(__db) {
         @Override
         public String createQuery() {
            return "UPDATE OR REPLACE `ICEFISHING_HOLES` SET `_id` = ?,`startTime` = ?,`endTime` = ?,`latitude` = ?,`longitude` = ?,`depth` = ? WHERE `_id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, PrireTiaEntity entity) {
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindLong(1, entity.getId());
            }
            if (entity.getStartTime() == null) {
               statement.bindNull(2);
            } else {
               statement.bindLong(2, entity.getStartTime());
            }
            if (entity.getEndTime() == null) {
               statement.bindNull(3);
            } else {
               statement.bindLong(3, entity.getEndTime());
            }
            if (entity.getLatitude() == null) {
               statement.bindNull(4);
            } else {
               statement.bindDouble(4, entity.getLatitude());
            }
            if (entity.getLongitude() == null) {
               statement.bindNull(5);
            } else {
               statement.bindDouble(5, entity.getLongitude());
            }
            statement.bindDouble(6, entity.getDepth());
            // Slot 7 repeats the id for the WHERE clause; adding or removing a SET column means
            // renumbering this slot.
            if (entity.getId() == null) {
               statement.bindNull(7);
            } else {
               statement.bindLong(7, entity.getId());
            }
         }
      };
   }

   /**
    * Reports no type converters: every column here binds directly as a long, a double or NULL.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public Object getAllHoles(final Continuation<? super List<PrireTiaEntity>> $completion)
      throws Exception {
      final String _sql = "SELECT * FROM ICEFISHING_HOLES";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // The signal goes to CoroutinesRoom.execute, which cancels it if the awaiting coroutine is
      // cancelled.
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // false runs the read outside a transaction; the returned Object is either the suspension
      // marker or the finished list.
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<PrireTiaEntity>>() {
         @Override
         public List<PrireTiaEntity> call() throws Exception {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               // SELECT * fixes no column order, so each index is looked up by name; a missing
               // column throws before any row is read.
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
               final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
               final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
               final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
               final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
               final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
               // Presized from the row count; an empty table yields an empty list rather than
               // null.
               final List<PrireTiaEntity> _result = new ArrayList<PrireTiaEntity>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  final Long _tmpId;
                  // Nullable columns are checked first so that they come back as null instead of
                  // 0, keeping a missing time or coordinate distinguishable from a real zero.
                  if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                  } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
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
                  final float _tmpDepth;
                  // Depth is read without a null check because the entity takes a primitive float
                  // here, unlike getHoleLocations, which keeps a null depth.
                  _tmpDepth = _cursor.getFloat(_cursorIndexOfDepth);
                  _result.add(new PrireTiaEntity(_tmpId, _tmpStartTime, _tmpEndTime, _tmpLatitude, _tmpLongitude, _tmpDepth));
                }
                return _result;
              } finally {
                _cursor.close();
                // Releasing inside the callable keeps the pooled statement alive until the
                // background read has finished with it.
                _statement.release();
              }
            }
          }, $completion);
    }

  @Override
  public BathymetryBoundingBox getBounds() {
    // The four aggregates come back in SELECT order, which is why the reads below use the fixed
    // positions 0 to 3.
    final String _sql = "\n"
        + "      SELECT \n"
        + "        min(latitude) as min_latitude,\n"
        + "        max(latitude) as max_latitude,\n"
        + "        min(longitude) as min_longitude,\n"
        + "        max(longitude) as max_longitude\n"
        + "      FROM \n"
        + "        ICEFISHING_HOLES\n"
        + "      ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Unlike the other reads, this query runs on the calling thread, and it asserts that it is not
    // inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final BathymetryBoundingBox _result;
      if(_cursor.moveToFirst()) {
        final double _tmpMinLatitude;
        _tmpMinLatitude = _cursor.getDouble(0);
        final double _tmpMaxLatitude;
        _tmpMaxLatitude = _cursor.getDouble(1);
        final double _tmpMinLongitude;
        _tmpMinLongitude = _cursor.getDouble(2);
        final double _tmpMaxLongitude;
        _tmpMaxLongitude = _cursor.getDouble(3);
        _result = new BathymetryBoundingBox(_tmpMinLatitude,_tmpMaxLatitude,_tmpMinLongitude,_tmpMaxLongitude);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object countHoles(final Continuation<? super Long> $completion) throws Exception {
    // COUNT(_id) counts only rows whose _id is not NULL; for example, five rows with one null _id
    // give 4.
    final String _sql = "SELECT COUNT(_id) FROM ICEFISHING_HOLES";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getHoleLocations(final Continuation<? super List<BottomSketchData>> $completion)
      throws Exception {
    // Only three columns are selected, so positions 0, 1 and 2 are read directly, and each one,
    // depth included, maps a SQL NULL to a Java null.
    final String _sql = "SELECT latitude, longitude, depth FROM ICEFISHING_HOLES";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<BottomSketchData>>() {
      @Override
      public List<BottomSketchData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<BottomSketchData> _result = new ArrayList<BottomSketchData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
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
              _tmpDepth = _cursor.getFloat(2);
            }
            _result.add(new BottomSketchData(_tmpLatitude, _tmpLongitude, _tmpDepth));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateHole(final PrireTiaEntity hole, Continuation<? super Unit> $completion) {
    // true marks this as a transaction call for CoroutinesRoom, and the explicit begin and end
    // around handle make the update commit or roll back as one unit.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // handle returns the number of rows changed, and that number is dropped, so updating a
          // hole that is not stored completes without error.
          updateAdapter.handle(hole);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteHole(final PrireTiaEntity hole, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // As with update, an id with no matching row, or a null id, deletes nothing and still
          // completes normally.
          deleteAdapter.handle(hole);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertHole(final PrireTiaEntity hole, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // Returns the new row id. A duplicate _id throws under OR ABORT, endTransaction then
          // rolls back, and the exception reaches the awaiting coroutine.
          final Long _result = insertAdapter.insertAndReturnId(hole);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
