/*
 * Implements ActionDao over a Room database: the constructor builds one insertion adapter for
 * BAIT_BOAT_ACTION, and insert runs that adapter inside its own transaction. Each nullable getter
 * is bound to its positional parameter, with SQL NULL when it returns null.
 */
package app.database3;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.WelmeNoActionEntity;

import java.util.Collections;
import java.util.List;

public final class ActionDaoImpl implements ActionDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<WelmeNoActionEntity> __insertionAdapterOfWelmeNoActionEntity;

  public ActionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWelmeNoActionEntity = new EntityInsertionAdapter<WelmeNoActionEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique or primary key replace the old one
        // instead of failing.
        return "INSERT OR REPLACE INTO `BAIT_BOAT_ACTION` (`_id`,`action`,`location`,`time`,`origin`,`value`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WelmeNoActionEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getAction() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAction());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLocation());
        }
        if (value.getTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTime());
        }
        if (value.getOrigin() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOrigin());
        }
        if (value.getValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getValue());
        }
      }
    };
  }

  @Override
  public void insert(WelmeNoActionEntity mEntity) {
    // Throws if called while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWelmeNoActionEntity.insert(mEntity);
      __db.setTransactionSuccessful();
    } finally {
      // The row is committed only when setTransactionSuccessful was reached; if insert throws, the
      // transaction is rolled back.
      __db.endTransaction();
    }
  }

  /**
   * Empty because every column binds directly as a long or a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
