/*
 * Implements FishSearchDao with three synchronous Room queries that run on the calling thread.
 * Each method acquires a RoomSQLiteQuery and binds arguments in the order the ? placeholders
 * appear in the SQL. It then asserts it is not inside a suspending transaction, reads the cursor
 * by column position, and releases cursor and statement in finally. The two list queries map rows
 * to SimpleFish id and name pairs; findNameById returns one string, which may be null.
 */
package app.zalsadex;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FishSearchDaoImpl implements FishSearchDao {
  public final RoomDatabase __db;

  public FishSearchDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  // The pattern goes into LIKE as it is, so the caller must add any wildcards, for example
  // '%pike%' to match a substring.
  @Override
  public List<SimpleFish> searchByName(final String nameQueryWithWildcards, final String language) {
    // The LEFT JOIN keeps fish that have no translation in the language, so they can still match
    // on default_name and fall back to it for the name shown. Results come highest
    // default_search_priority first.
    final String _sql = "\n"
            + "    -- Search by name (no boundary)\n"
            + "    SELECT\n"
            + "        f.id, -- fish ID\n"
            + "        CASE WHEN name IS NOT NULL THEN name ELSE default_name END name -- fish name\n"
            + "    FROM fish f\n"
            + "    LEFT JOIN fish_translations ft ON f.id = ft.fish_id AND language_code = ? -- REPLACE WITH: users language code\n"
            + "    WHERE\n"
            + "        (\n"
            + "            ft.name LIKE ? COLLATE NOACCENTS -- REPLACE WITH: search phrase\n"
            + "            OR f.default_name LIKE ? COLLATE NOACCENTS  -- REPLACE WITH: search phrase\n"
            + "        )\n"
            + "    ORDER BY\n"
            + "        default_search_priority DESC;\n"
            + "    ";
    // Three placeholders: language at 1, and the same pattern at 2 and 3 for the two name columns.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 3);
    _stmt.bindString(1, language);
    _stmt.bindString(2, nameQueryWithWildcards);
    _stmt.bindString(3, nameQueryWithWildcards);
    // Fails fast if called inside a suspending transaction, where this blocking query is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final List<SimpleFish> _result = new ArrayList<SimpleFish>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SimpleFish _item;
        final String _tmpId;
        _tmpId = _cursor.getString(0);
        final String _tmpName;
        _tmpName = _cursor.getString(1);
        _item = new SimpleFish(_tmpId,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  // Lists fish linked to the one best map boundary that contains the point, in that boundary's
  // search order.
  @Override
  public List<SimpleFish> findFishByLocation(final double userLatitude, final double userLongitude,
      final String language) {
    // The bounding-box test is inclusive, and a point inside no boundary yields an empty list.
    // SQLite sorts NULL last under DESC, so a boundary with no size_priority wins only when no
    // boundary with a priority matches. The INNER JOIN on fish_translations drops fish without a
    // row in the language; there is no fallback to default_name.
    final String _sql = "\n"
            + "    -- Search by name (with boundary check)\n"
            + "        SELECT\n"
            + "            f.id, -- fish ID\n"
            + "            ft.name -- fish name\n"
            + "        FROM\n"
            + "        -- We select only one boundary which matches given point.\n"
            + "        -- If few boundaries match we take one with highest priority (lake (type = 'lake') should be higher than nation (type=admin bound, priority=1))\n"
            + "        (\n"
            + "            SELECT *\n"
            + "            FROM map_boundary mb\n"
            + "            WHERE\n"
            + "                bound_min_longitude <= ? -- REPLACE WITH: users longtitude\n"
            + "                AND bound_min_latitude <= ? -- REPLACE WITH: users latitude\n"
            + "                AND bound_max_longitude >= ? -- REPLACE WITH: users longtitude\n"
            + "                AND bound_max_latitude >= ? -- REPLACE WITH: users latitude\n"
            + "            ORDER BY\n"
            + "                size_priority DESC\n"
            + "            LIMIT 1\n"
            + "        ) AS mb\n"
            + "        INNER JOIN fish_map_boundary_priority fmbp ON mb.id = fmbp.map_boundary_id\n"
            + "        INNER JOIN fish f ON fmbp.fish_id = f.id\n"
            + "        INNER JOIN fish_translations ft ON f.id = ft.fish_id\n"
            + "        WHERE\n"
            + "            language_code = ? -- REPLACE WITH: users language code\n"
            + "        ORDER BY\n"
            + "            fmbp.search_priority DESC, -- fish priority in current map_boundary\n"
            + "            f.default_search_priority DESC -- default fish priority (if map_boundary priority is the same)\n"
            + "    ";
    // Longitude fills placeholders 1 and 3 and latitude fills 2 and 4, the reverse of the method's
    // latitude-first parameters. For example, latitude 45 and longitude 15 fall inside a box
    // spanning longitudes 10 to 20 and latitudes 40 to 50.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 5);
    _stmt.bindDouble(1, userLongitude);
    _stmt.bindDouble(2, userLatitude);
    _stmt.bindDouble(3, userLongitude);
    _stmt.bindDouble(4, userLatitude);
    _stmt.bindString(5, language);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final List<SimpleFish> _result = new ArrayList<SimpleFish>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SimpleFish _item;
        final String _tmpId;
        _tmpId = _cursor.getString(0);
        final String _tmpName;
        _tmpName = _cursor.getString(1);
        _item = new SimpleFish(_tmpId,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  // Returns one fish's name in the language, falling back to default_name. It returns null when
  // the id matches no fish or both names are NULL.
  @Override
  public String findNameById(final String id, final String language) {
    // The language is matched with LIKE here, unlike searchByName, so matching is case-insensitive
    // for ASCII. A wildcard in the argument may join several translations, and only the first row
    // is read.
    final String _sql = "\n"
            + "            SELECT CASE WHEN name IS NOT NULL THEN name ELSE default_name END name FROM fish f \n"
            + "            LEFT JOIN fish_translations ft ON f.id = ft.fish_id AND language_code LIKE ? \n"
            + "            WHERE f.id = ?\n"
            + "        ";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 2);
    _stmt.bindString(1, language);
    _stmt.bindString(2, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  // No type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
