/*
 * Writes LocationEntity rows into the LOCATION table through one Room insertion adapter that binds
 * id, latitude and longitude, with nulls bound as SQL NULL. insertLocation blocks the calling
 * thread and wraps the single insert in a transaction.
 */
package app.database3;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.LocationEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class LocationDaoImpl implements LocationDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<LocationEntity> insertAdapter;

  public LocationDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // INSERT OR REPLACE: a location whose _id already exists replaces the stored row instead of
    // raising a conflict.
    this.insertAdapter = new EntityInsertionAdapter<LocationEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LOCATION` (`_id`,`latitude`,`longitude`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocationEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getLatitude() == null) {
          statement.bindNull(2);
        } else {
          statement.bindDouble(2, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(3);
        } else {
          statement.bindDouble(3, entity.getLongitude());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insertLocation(final LocationEntity location) {
    // This call blocks the calling thread, so it must not run inside a suspending Room
    // transaction.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Returns the rowid of the written row. If the insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back.
      final long _result = insertAdapter.insertAndReturnId(location);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }
}
