/*
 * Stores key-value pairs in META_DATA and reads them all back. insertAll writes a list of
 * MetaDataEntity in one blocking transaction. getAll runs a plain query on the calling thread and
 * rebuilds one entity per row from the key and value columns.
 */
package app.database3;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.MetaDataEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MetaDataDaoImpl implements MetaDataDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<MetaDataEntity> insertAdapter;

  public MetaDataDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // INSERT OR REPLACE: when an entry breaks a unique constraint, for instance on a key already
    // stored, the old row is deleted and the new one kept, so if key is unique the later duplicate
    // in a list wins.
    this.insertAdapter = new EntityInsertionAdapter<MetaDataEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `META_DATA` (`key`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MetaDataEntity entity) {
        // The key is bound with no null check, so every entry must carry a non-null key; only the
        // value may be null.
        statement.bindString(1, entity.getKey());
        if (entity.getValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getValue());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<MetaDataEntity> entries) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // All entries share one transaction: a failure on any entry rolls back the whole list.
      insertAdapter.insert(entries);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<MetaDataEntity> getAll() {
    final String _sql = "SELECT `key`, `value` FROM `META_DATA`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final List<MetaDataEntity> _result = new ArrayList<MetaDataEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MetaDataEntity _item;
        final String _tmpKey;
        // The key is read without a null check, while the value keeps a SQL NULL as a Java null.
        _tmpKey = _cursor.getString(0);
        final String _tmpValue;
        if (_cursor.isNull(1)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(1);
        }
        _item = new MetaDataEntity(_tmpKey, _tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
