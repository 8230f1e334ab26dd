/*
 * Stores integer pairs in the COMPRESSION_DATA table through Room and reads one column of them
 * back, as the IdListSource implementation. setIds writes a whole list of IntPair rows in one
 * transaction, binding first to _id and second to uncompressed. getAll returns only the
 * uncompressed values as an int array. Both calls block the calling thread, and neither may run
 * inside a suspending Room transaction.
 */
package app.database3;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.IntPair;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CompressionDataDao implements IdListSource {
   public final RoomDatabase database;

   public final EntityInsertionAdapter<IntPair> insertAdapter;

   public CompressionDataDao(RoomDatabase __db) {
      this.database = __db;
      // INSERT OR ABORT makes a pair whose _id already exists raise a constraint error instead of
      // overwriting the row; a null half of the pair is bound as SQL NULL.
      this.insertAdapter = new EntityInsertionAdapter<IntPair>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR ABORT INTO `COMPRESSION_DATA` (`_id`,`uncompressed`) VALUES (?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, IntPair entity) {
            if (entity.getFirst() == null) {
               statement.bindNull(1);
            } else {
               statement.bindLong(1, entity.getFirst());
            }
            if (entity.getSecond() == null) {
               statement.bindNull(2);
            } else {
               statement.bindLong(2, entity.getSecond());
            }
         }
      };
   }

   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public void setIds(final List<IntPair> idList) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      // If any pair in the list fails, setTransactionSuccessful is skipped, so endTransaction
      // rolls back the pairs already inserted from the same list.
      try {
         insertAdapter.insert(idList);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   @Override
   public int[] getAll() {
      final String _sql = "SELECT uncompressed FROM COMPRESSION_DATA";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
         // The array is sized from the row count before the walk; with no ORDER BY, the element
         // order is whatever SQLite returns.
         final int[] _result = new int[_cursor.getCount()];
         int _index = 0;
         while (_cursor.moveToNext()) {
            _result[_index] = _cursor.getInt(0);
            _index++;
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }
}
