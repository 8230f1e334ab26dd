/*
 * Writes Task2 rows to the task table and reads them back as TaskView rows from full_task_view,
 * all as blocking calls through one RoomDatabase. Three adapters built in the constructor handle
 * insert, delete and update. Each write runs inside a transaction that rolls back if the statement
 * throws. Reads acquire a pooled query, map the cursor, then close the cursor and release the
 * query in finally, even on failure.
 */
package app.task;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TaskDaoImpl implements TaskDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Task2> __insertAdapterOfTask2;

  public final EntityDeletionOrUpdateAdapter<Task2> __deleteAdapterOfTask2;

  public final EntityDeletionOrUpdateAdapter<Task2> __updateAdapterOfTask2;

  public TaskDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTask2 = new EntityInsertionAdapter<Task2>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT: inserting an id that is already stored throws a constraint exception, and the
        // surrounding transaction in insert rolls back.
        return "INSERT OR ABORT INTO `task` (`id`,`path`,`type`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Task2 value) {
        statement.bindString(1, value.getId());
        statement.bindString(2, value.getPath());
        statement.bindString(3, value.getType());
      }
    };
    this.__deleteAdapterOfTask2 = new EntityDeletionOrUpdateAdapter<Task2>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rows are matched by id alone; the passed task's path and type play no part in a delete.
        return "DELETE FROM `task` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Task2 value) {
        statement.bindString(1, value.getId());
      }
    };
    this.__updateAdapterOfTask2 = new EntityDeletionOrUpdateAdapter<Task2>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `task` SET `id` = ?,`path` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Task2 value) {
        statement.bindString(1, value.getId());
        statement.bindString(2, value.getPath());
        statement.bindString(3, value.getType());
        // The id is bound twice: slot 4 finds the row and slot 1 writes the same value back, so
        // this update cannot change a task's id. An id with no row updates nothing and does not
        // throw.
        statement.bindString(4, value.getId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final Task2 task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfTask2.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TaskView> getAll() {
    final String _sql = "SELECT * FROM full_task_view";
    // The query has no placeholders, hence zero argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final List<TaskView> _result = new ArrayList<TaskView>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaskView _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpState;
        // state and progress may hold NULL, and the Cursor contract leaves getString and getFloat
        // on NULL implementation-defined, so NULL is checked first and mapped to null.
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        // Boxed Float, so a missing progress stays null instead of becoming 0.
        final Float _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
        }
        _item = new TaskView(_tmpId,_tmpPath,_tmpType,_tmpState,_tmpProgress);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TaskView getById(final String taskId) {
    final String _sql = "SELECT * FROM full_task_view WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, taskId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final TaskView _result;
      // Only the first matching row is mapped; when nothing matches, the result is null.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final Float _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
        }
        _result = new TaskView(_tmpId,_tmpPath,_tmpType,_tmpState,_tmpProgress);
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
  public void delete(final Task2 task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the task's id and runs the delete. Its affected-row count is discarded, so
      // deleting an unknown task is a silent no-op.
      __deleteAdapterOfTask2.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Task2 task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Like delete, a task whose id has no row changes nothing and raises no error.
      __updateAdapterOfTask2.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
