/*
 * Implements PointActionDao over a Room database: one insertion adapter writes
 * MISSION_POINT_ACTIONS rows with INSERT OR REPLACE, and insert runs it in its own transaction,
 * returning the SQLite rowid.
 */
package app.database3;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.WelmeNoMissionPointActionsEntity;

import java.util.Collections;
import java.util.List;

public final class PointActionDaoImpl implements PointActionDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<WelmeNoMissionPointActionsEntity> __insertionAdapterOfWelmeNoMissionPointActionsEntity;

  public PointActionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWelmeNoMissionPointActionsEntity = new EntityInsertionAdapter<WelmeNoMissionPointActionsEntity>(__db) {
      @Override
      public String createQuery() {
        // Three placeholders bound in order: 1 _id, 2 action, 3 missionPointId.
        return "INSERT OR REPLACE INTO `MISSION_POINT_ACTIONS` (`_id`,`action`,`missionPointId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          WelmeNoMissionPointActionsEntity value) {
        // Each nullable getter becomes SQL NULL when null; otherwise its value is bound as a long.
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
        if (value.getMissionPointId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getMissionPointId());
        }
      }
    };
  }

  @Override
  public long insert(WelmeNoMissionPointActionsEntity mPointActions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfWelmeNoMissionPointActionsEntity.insertAndReturnId(mPointActions);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Commits only if setTransactionSuccessful ran; an exception from the insert rolls it back.
      __db.endTransaction();
    }
  }

  /**
   * Empty since all three columns bind as longs.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
