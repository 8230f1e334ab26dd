/*
 * Appends SettingsLogEntity rows to SETTINGS_LOG. The constructor builds one insertion adapter
 * that binds id, key, fromValue, toValue and time in that order. insert runs that adapter in a
 * transaction on the calling thread.
 */
package app.database3;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.SettingsLogEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SettingsLogDaoImpl implements SettingsLogDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<SettingsLogEntity> insertAdapter;

  public SettingsLogDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // INSERT OR ABORT: an entry whose _id already exists throws a constraint error instead of
    // overwriting the earlier log row.
    this.insertAdapter = new EntityInsertionAdapter<SettingsLogEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `SETTINGS_LOG` (`_id`,`key`,`fromValue`,`toValue`,`time`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SettingsLogEntity entity) {
        // All five fields may be null, and each null is bound as SQL NULL; key and the two values
        // bind as strings, and id and time bind as longs.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getKey());
        }
        if (entity.getFromValue() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFromValue());
        }
        if (entity.getToValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getToValue());
        }
        if (entity.getTime() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getTime());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final SettingsLogEntity entry) {
    // Blocking call that must not run inside a suspending Room transaction. If the insert throws,
    // endTransaction rolls back and the exception reaches the caller.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      insertAdapter.insert(entry);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
