/*
 * Implements BaitDao over a Room database with four SQL queries that share one SELECT list and
 * join shape and differ only in their WHERE clauses. Each method acquires a pooled RoomSQLiteQuery
 * and binds its arguments. It then passes a Callable to CoroutinesRoom.execute, which runs it as a
 * suspending call and completes the supplied continuation with the result. Inside the Callable,
 * the cursor's seven columns are read by position into TranslatedBait objects. The cursor and
 * statement are released in a finally block, even when mapping throws.
 */
package app.zalsadex;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BaitDaoImpl implements BaitDao {
  // The Room database every query runs against; the DAO keeps no other state.
  public final RoomDatabase __db;

  public BaitDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Returns top-level baits only, meaning rows whose id equals their own parent_id, in the
  // requested language, sorted by orderNo ascending.
  @Override
  public Object getRootBaits(final String language,
      final Continuation<? super List<TranslatedBait>> continuation) throws Exception {
    // The name column uses the bait's own translation when it is not NULL and otherwise the
    // English one; for example, a NULL name with an English row named Worm yields Worm. Because
    // the English join is INNER, a bait with no English translation row is dropped entirely.
    // languageCode LIKE ? treats % and _ in the argument as wildcards and matches ASCII letters
    // case-insensitively.
    final String _sql = "\n"
                + "      \n"
                + "  SELECT \n"
                + "      b.id AS id,\n"
                + "      b.code AS code,\n"
                + "      CASE WHEN bt.name IS NOT NULL THEN bt.name ELSE fallback.name END AS name,\n"
                + "      b.parent_id AS parentId,\n"
                + "      b.icon_path AS iconPath,\n"
                + "      bt.language_code AS languageCode,\n"
                + "      CASE WHEN bt.order_no IS NOT NULL THEN bt.order_no ELSE 0 END as orderNo\n"
                + "    FROM baits AS b\n"
                + "    INNER JOIN bait_translations AS bt ON b.id = bt.bait_id\n"
                + "    INNER JOIN bait_translations AS fallback ON b.id = fallback.bait_id AND fallback.language_code LIKE 'en'\n"
                + "\n"
                + "      WHERE b.id = b.parent_id AND languageCode LIKE ?\n"
                + "      ORDER BY orderNo;          \n"
                + "    ";
    // The second argument is the number of ? placeholders and must match the bind calls below;
    // here it is one.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    // Placeholder indexes start at 1.
    _stmt.bindString(1, language);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the Callable is not wrapped in a transaction. The returned Object is what the
    // suspend machinery yields: either the list or a suspension marker.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TranslatedBait>>() {
      @Override
      public List<TranslatedBait> call() throws Exception {
        // Runs the bound statement. The cursor columns come back in SELECT order, which the getInt
        // and getString indexes below depend on.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          // Sized to the row count; an empty result gives an empty list, never null.
          final List<TranslatedBait> _result = new ArrayList<TranslatedBait>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TranslatedBait _item;
            final int _tmpId;
            // Column 0 is id, read with getInt, as are parentId at 3 and orderNo at 6. The text
            // columns 1, 2, 4 and 5 are checked with isNull first, so a SQL NULL becomes a Java
            // null.
            _tmpId = _cursor.getInt(0);
            final String _tmpCode;
            if (_cursor.isNull(1)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(1);
            }
            final String _tmpName;
            if (_cursor.isNull(2)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(2);
            }
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(3);
            final String _tmpIconPath;
            if (_cursor.isNull(4)) {
              _tmpIconPath = null;
            } else {
              _tmpIconPath = _cursor.getString(4);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(5)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(5);
            }
            final int _tmpLocalOrder;
            // orderNo is never NULL here because the CASE expression replaces a missing order_no
            // with 0.
            _tmpLocalOrder = _cursor.getInt(6);
            // The argument order must match the TranslatedBait constructor: id, code, name,
            // parentId, iconPath, language, order.
            _item = new TranslatedBait(_tmpId,_tmpCode,_tmpName,_tmpParentId,_tmpIconPath,_tmpLanguage,_tmpLocalOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement hands the statement back to Room's
          // pool, so a later acquire can reuse it.
          _cursor.close();
          _stmt.release();
        }
      }
    }, continuation);
  }

  // Returns every bait that has a translation in the language, roots and children alike, ordered
  // by orderNo.
  @Override
  public Object getBaitsByLanguage(final String language,
      final Continuation<? super List<TranslatedBait>> continuation) throws Exception {
    // Unlike the other list queries, languageCode = ? is an exact, case-sensitive comparison, so
    // 'EN' does not match 'en' here. The name fallback and the English-row requirement are the
    // same as elsewhere. A NULL order_no counts as 0, so rows with orders NULL, 2 and 1 come out
    // as 0, 1, 2.
    final String _sql = "\n"
                + "      \n"
                + "  SELECT \n"
                + "      b.id AS id,\n"
                + "      b.code AS code,\n"
                + "      CASE WHEN bt.name IS NOT NULL THEN bt.name ELSE fallback.name END AS name,\n"
                + "      b.parent_id AS parentId,\n"
                + "      b.icon_path AS iconPath,\n"
                + "      bt.language_code AS languageCode,\n"
                + "      CASE WHEN bt.order_no IS NOT NULL THEN bt.order_no ELSE 0 END as orderNo\n"
                + "    FROM baits AS b\n"
                + "    INNER JOIN bait_translations AS bt ON b.id = bt.bait_id\n"
                + "    INNER JOIN bait_translations AS fallback ON b.id = fallback.bait_id AND fallback.language_code LIKE 'en'\n"
                + " WHERE languageCode = ? ORDER BY orderNo\n"
                + "    ";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    _stmt.bindString(1, language);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Same execution path and column mapping as getRootBaits.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TranslatedBait>>() {
      @Override
      public List<TranslatedBait> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          final List<TranslatedBait> _result = new ArrayList<TranslatedBait>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TranslatedBait _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpCode;
            if (_cursor.isNull(1)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(1);
            }
            final String _tmpName;
            if (_cursor.isNull(2)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(2);
            }
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(3);
            final String _tmpIconPath;
            if (_cursor.isNull(4)) {
              _tmpIconPath = null;
            } else {
              _tmpIconPath = _cursor.getString(4);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(5)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(5);
            }
            final int _tmpLocalOrder;
            _tmpLocalOrder = _cursor.getInt(6);
            _item = new TranslatedBait(_tmpId,_tmpCode,_tmpName,_tmpParentId,_tmpIconPath,_tmpLanguage,_tmpLocalOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _stmt.release();
        }
      }
    }, continuation);
  }

  // Returns the direct children of parentId in the language and leaves out the root row, whose id
  // equals its own parent_id.
  @Override
  public Object getChildBaits(final int parentId, final String language,
      final Continuation<? super List<TranslatedBait>> continuation) throws Exception {
    // parentId in the WHERE clause refers to the selected b.parent_id. For parentId 7, a row with
    // id 7 and parent_id 7 is the root itself and is skipped, while a row with id 12 and parent_id
    // 7 is kept.
    final String _sql = "\n"
                + "      \n"
                + "  SELECT \n"
                + "      b.id AS id,\n"
                + "      b.code AS code,\n"
                + "      CASE WHEN bt.name IS NOT NULL THEN bt.name ELSE fallback.name END AS name,\n"
                + "      b.parent_id AS parentId,\n"
                + "      b.icon_path AS iconPath,\n"
                + "      bt.language_code AS languageCode,\n"
                + "      CASE WHEN bt.order_no IS NOT NULL THEN bt.order_no ELSE 0 END as orderNo\n"
                + "    FROM baits AS b\n"
                + "    INNER JOIN bait_translations AS bt ON b.id = bt.bait_id\n"
                + "    INNER JOIN bait_translations AS fallback ON b.id = fallback.bait_id AND fallback.language_code LIKE 'en'\n"
                + "\n"
                + "      WHERE b.id <> parentId AND parentId = ? AND languageCode LIKE ?\n"
                + "      ORDER BY orderNo;\n"
                + "    ";
    // Two placeholders: parentId first, then the language. bindLong receives the int parentId
    // widened to long.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 2);
    _stmt.bindLong(1, parentId);
    _stmt.bindString(2, language);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Same Callable body and mapping as getRootBaits; yields an empty list when the parent has no
    // children.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TranslatedBait>>() {
      @Override
      public List<TranslatedBait> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          final List<TranslatedBait> _result = new ArrayList<TranslatedBait>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TranslatedBait _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpCode;
            if (_cursor.isNull(1)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(1);
            }
            final String _tmpName;
            if (_cursor.isNull(2)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(2);
            }
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(3);
            final String _tmpIconPath;
            if (_cursor.isNull(4)) {
              _tmpIconPath = null;
            } else {
              _tmpIconPath = _cursor.getString(4);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(5)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(5);
            }
            final int _tmpLocalOrder;
            _tmpLocalOrder = _cursor.getInt(6);
            _item = new TranslatedBait(_tmpId,_tmpCode,_tmpName,_tmpParentId,_tmpIconPath,_tmpLanguage,_tmpLocalOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _stmt.release();
        }
      }
    }, continuation);
  }

  // Looks up one bait by exact code and exact language; resolves to null when no row matches.
  @Override
  public Object getBaitByCode(final String code, final String language,
      final Continuation<? super TranslatedBait> continuation) throws Exception {
    // LIMIT 1 keeps only the first matching row. With no ORDER BY, which row wins among duplicates
    // is not defined.
    final String _sql = "\n"
                + "      \n"
                + "  SELECT \n"
                + "      b.id AS id,\n"
                + "      b.code AS code,\n"
                + "      CASE WHEN bt.name IS NOT NULL THEN bt.name ELSE fallback.name END AS name,\n"
                + "      b.parent_id AS parentId,\n"
                + "      b.icon_path AS iconPath,\n"
                + "      bt.language_code AS languageCode,\n"
                + "      CASE WHEN bt.order_no IS NOT NULL THEN bt.order_no ELSE 0 END as orderNo\n"
                + "    FROM baits AS b\n"
                + "    INNER JOIN bait_translations AS bt ON b.id = bt.bait_id\n"
                + "    INNER JOIN bait_translations AS fallback ON b.id = fallback.bait_id AND fallback.language_code LIKE 'en'\n"
                + " WHERE languageCode = ? AND b.code = ? LIMIT 1\n"
                + "    ";
    // Placeholders follow the SQL text, so language is bound at 1 and code at 2, the reverse of
    // the method's parameter order.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 2);
    _stmt.bindString(1, language);
    _stmt.bindString(2, code);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TranslatedBait>() {
      @Override
      public TranslatedBait call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          final TranslatedBait _result;
          // moveToFirst returns false on an empty cursor, which leads to the null result below
          // rather than an exception.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpCode;
            if (_cursor.isNull(1)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(1);
            }
            final String _tmpName;
            if (_cursor.isNull(2)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(2);
            }
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(3);
            final String _tmpIconPath;
            if (_cursor.isNull(4)) {
              _tmpIconPath = null;
            } else {
              _tmpIconPath = _cursor.getString(4);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(5)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(5);
            }
            final int _tmpLocalOrder;
            _tmpLocalOrder = _cursor.getInt(6);
            _result = new TranslatedBait(_tmpId,_tmpCode,_tmpName,_tmpParentId,_tmpIconPath,_tmpLanguage,_tmpLocalOrder);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _stmt.release();
        }
      }
    }, continuation);
  }

  // Reports that this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
