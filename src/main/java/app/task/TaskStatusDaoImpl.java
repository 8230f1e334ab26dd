/*
 * Writes rows of the task_status table, each holding a state and a progress value for one task id,
 * through three Room adapters built in the constructor. Each public method first asserts it is not
 * inside a suspending Room transaction. It then runs its one statement in a blocking transaction
 * that commits only if the statement completes.
 */
package app.task;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class TaskStatusDaoImpl implements TaskStatusDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<TaskStatusEntity> __insertAdapterOfTaskStatusEntity;

  public final EntityDeletionOrUpdateAdapter<TaskStatusEntity> __updateAdapterOfTaskStatusEntity;

  public final EntityDeletionOrUpdateAdapter<TaskStatusEntity> __deleteAdapterOfTaskStatusEntity;

  public TaskStatusDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTaskStatusEntity = new EntityInsertionAdapter<TaskStatusEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT: a second status row for an already stored task id throws a constraint
        // exception, and the transaction rolls back.
        return "INSERT OR ABORT INTO `task_status` (`task_id`,`state`,`progress`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaskStatusEntity value) {
        statement.bindString(1, value.getTaskId());
        statement.bindString(2, value.getState());
        // Progress is bound as a double; a float widens exactly, so 0.25f is stored as 0.25.
        statement.bindDouble(3, value.getProgress());
      }
    };
    this.__updateAdapterOfTaskStatusEntity = new EntityDeletionOrUpdateAdapter<TaskStatusEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `task_status` SET `task_id` = ?,`state` = ?,`progress` = ? WHERE `task_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaskStatusEntity value) {
        statement.bindString(1, value.getTaskId());
        statement.bindString(2, value.getState());
        statement.bindDouble(3, value.getProgress());
        // task_id fills both slot 1 and slot 4, so an update rewrites state and progress but never
        // moves a status to another task.
        statement.bindString(4, value.getTaskId());
      }
    };
    this.__deleteAdapterOfTaskStatusEntity = new EntityDeletionOrUpdateAdapter<TaskStatusEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `task_status` WHERE `task_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaskStatusEntity value) {
        // Only task_id is bound, so the row is removed whatever state and progress the passed
        // entity carries.
        statement.bindString(1, value.getTaskId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final TaskStatusEntity status) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfTaskStatusEntity.insert(status);
      // Skipped when insert throws, which makes endTransaction roll back and leaves the table
      // unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TaskStatusEntity status) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskStatusEntity.handle(status);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TaskStatusEntity status) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deleteAdapterOfTaskStatusEntity.handle(status);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
