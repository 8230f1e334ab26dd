/*
 * Stores weather data for saved places in three SQLite tables through Room: Place rows, Daily rows
 * keyed by a string `_id` and linked to a place by placeId, and Hourly rows linked to a day by
 * dayId. Every write runs as a blocking call inside its own database transaction, so a failure
 * part-way rolls the whole call back. Reads compile a pooled query, map each cursor row column by
 * column into entity objects, and always close the cursor and release the query afterwards.
 * queryPlaceDailyData pairs each day with its hourly rows by reading the days first, then fetching
 * every matching hour in one batched IN query and grouping them in memory by dayId.
 */
package eu.eldenia.app.feature.weather.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

/**
 * Implements WeatherDao over a single RoomDatabase; all adapters and shared statements below are
 * built once in the constructor and reused by every call, so one instance serves the database for
 * its lifetime.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WeatherDao_Impl implements WeatherDao {
  // Database that every adapter, shared statement and query in this class runs against;
  // transactions opened on it wrap every write method.
  private final RoomDatabase __db;

  // Upserts Place rows; used only by insertPlace, one entity per call.
  private final EntityInsertionAdapter<WeatherDataEntity.Place> __insertionAdapterOfPlace;

  // Inserts Daily rows while leaving existing conflicting rows untouched; used by insertDaily.
  private final EntityInsertionAdapter<WeatherDataEntity.Daily> __insertionAdapterOfDaily;

  // Inserts Hourly rows while leaving existing conflicting rows untouched; used by insertHourly
  // for a whole list at once.
  private final EntityInsertionAdapter<WeatherDataEntity.Hourly> __insertionAdapterOfHourly;

  // Deletes Place rows matched only by placeId; used by deletePlaces.
  private final EntityDeletionOrUpdateAdapter<WeatherDataEntity.Place> __deletionAdapterOfPlace;

  // Rewrites every column of a Place row matched by placeId; used by updatePlace.
  private final EntityDeletionOrUpdateAdapter<WeatherDataEntity.Place> __updateAdapterOfPlace;

  // Single compiled statement reused by deleteHourly, handed out by acquire and handed back by
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteHourly;

  // Single compiled statement reused by deletePlace for removing one place by its id.
  private final SharedSQLiteStatement __preparedStmtOfDeletePlace;

  // Single compiled statement reused by deleteOutdatedDaily; it has no parameters, so nothing is
  // bound before running it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOutdatedDaily;

  // No SQL runs here: each adapter and shared statement only holds its query text and binding
  // code, and the DAO methods below run them later against the same database.
  public WeatherDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlace = new EntityInsertionAdapter<WeatherDataEntity.Place>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // REPLACE means a new row that collides with an existing row on a unique key deletes that
        // row and inserts this one, so insertPlace both adds and overwrites places. The ten
        // placeholders line up one for one with the column list.
        return "INSERT OR REPLACE INTO `Place` (`placeId`,`uuid`,`shortTitle`,`longTitle`,`geocodedLocation`,`latitude`,`longitude`,`isFavorite`,`createdAtTimestamp`,`updatedAtTimestamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WeatherDataEntity.Place entity) {
        // Bind positions are 1-based and must follow the column order in createQuery; shifting one
        // index would store values in the wrong columns without any error.
        statement.bindLong(1, entity.getPlaceId());
        statement.bindString(2, entity.getUuid());
        statement.bindString(3, entity.getShortTitle());
        statement.bindString(4, entity.getLongTitle());
        // geocodedLocation, latitude and longitude are nullable, so a null value is bound as SQL
        // NULL instead of being passed to bindString or bindDouble.
        if (entity.getGeocodedLocation() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getGeocodedLocation());
        }
        if (entity.getLatitude() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getLongitude());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the read methods turn it
        // back into true for any nonzero value, and deleteRecentPlaces and
        // queryOldRecentPlacesKeepingFirst filter on isFavorite = 0.
        _tmp = entity.isFavorite() ? 1 : 0;
        statement.bindLong(8, _tmp);
        statement.bindLong(9, entity.getCreatedAtTimestamp());
        statement.bindLong(10, entity.getUpdatedAtTimestamp());
      }
    };
    this.__insertionAdapterOfDaily = new EntityInsertionAdapter<WeatherDataEntity.Daily>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // IGNORE means a day row that collides with an existing row on a unique key is skipped
        // silently and the stored row keeps its old values, so refreshing a day requires removing
        // the old row first.
        return "INSERT OR IGNORE INTO `Daily` (`_id`,`placeId`,`date`,`sunrise`,`sunset`,`moonrise`,`moonset`,`moonPhase`,`daylightDuration`,`updatedAtTimestamp`,`timeZone`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WeatherDataEntity.Daily entity) {
        // The string `_id` is the key that Hourly rows point to through dayId; queryPlaceDailyData
        // uses it to group hours under their day.
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getPlaceId());
        // Every Daily column after placeId may be null and is bound as SQL NULL in that case; only
        // `_id`, placeId and updatedAtTimestamp are always bound with a value.
        if (entity.getDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDate());
        }
        if (entity.getSunrise() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSunrise());
        }
        if (entity.getSunset() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSunset());
        }
        if (entity.getMoonrise() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMoonrise());
        }
        if (entity.getMoonset() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getMoonset());
        }
        if (entity.getMoonPhase() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMoonPhase());
        }
        if (entity.getDaylightDuration() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getDaylightDuration());
        }
        // updatedAtTimestamp is always bound; queryLastTimeUpdated takes the smallest of these per
        // place.
        statement.bindLong(10, entity.getUpdatedAtTimestamp());
        if (entity.getTimeZone() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getTimeZone());
        }
      }
    };
    this.__insertionAdapterOfHourly = new EntityInsertionAdapter<WeatherDataEntity.Hourly>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // IGNORE here too: an hourly row colliding with a stored row is dropped without error. The
        // nineteen placeholders match the nineteen listed columns in order.
        return "INSERT OR IGNORE INTO `Hourly` (`_id`,`dayId`,`hourTime`,`weatherCode`,`temperatureCelsius`,`temperatureFahrenheit`,`feelsLikeTemperatureCelsius`,`feelsLikeTemperatureFahrenheit`,`precipitationMillimeters`,`chanceOfRain`,`chanceOfSnow`,`windDirectionDegree`,`windSpeedKph`,`windSpeedMph`,`humidity`,`pressureMillibars`,`visibilityKilometers`,`cloudCover`,`uvIndex`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WeatherDataEntity.Hourly entity) {
        statement.bindString(1, entity.getId());
        // dayId ties this hour to a Daily `_id`; queryHourlyData and the batched fetch in
        // queryPlaceDailyData select hours by it.
        statement.bindString(2, entity.getDayId());
        if (entity.getHourTime() == null) {
          statement.bindNull(3);
        } else {
          // All numeric Hourly columns are nullable Integers and are bound with bindLong when
          // present, so the stored value is an integer; the read side turns them back into
          // Integer.
          statement.bindLong(3, entity.getHourTime());
        }
        if (entity.getWeatherCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getWeatherCode());
        }
        if (entity.getTemperatureCelsius() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getTemperatureCelsius());
        }
        if (entity.getTemperatureFahrenheit() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getTemperatureFahrenheit());
        }
        if (entity.getFeelsLikeTemperatureCelsius() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getFeelsLikeTemperatureCelsius());
        }
        if (entity.getFeelsLikeTemperatureFahrenheit() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getFeelsLikeTemperatureFahrenheit());
        }
        if (entity.getPrecipitationMillimeters() == null) {
          statement.bindNull(9);
        } else {
          // Precipitation is the one fractional Hourly column and is bound with bindDouble; the
          // read methods load it back as a Float.
          statement.bindDouble(9, entity.getPrecipitationMillimeters());
        }
        if (entity.getChanceOfRain() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getChanceOfRain());
        }
        if (entity.getChanceOfSnow() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getChanceOfSnow());
        }
        if (entity.getWindDirectionDegree() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getWindDirectionDegree());
        }
        if (entity.getWindSpeedKph() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getWindSpeedKph());
        }
        if (entity.getWindSpeedMph() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getWindSpeedMph());
        }
        if (entity.getHumidity() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getHumidity());
        }
        if (entity.getPressureMillibars() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getPressureMillibars());
        }
        if (entity.getVisibilityKilometers() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getVisibilityKilometers());
        }
        if (entity.getCloudCover() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getCloudCover());
        }
        if (entity.getUvIndex() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getUvIndex());
        }
      }
    };
    this.__deletionAdapterOfPlace = new EntityDeletionOrUpdateAdapter<WeatherDataEntity.Place>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the primary-key-style match on placeId decides which row goes; all other fields of
        // the passed entity are ignored.
        return "DELETE FROM `Place` WHERE `placeId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WeatherDataEntity.Place entity) {
        // Binds only the id; an entity whose placeId matches no row deletes nothing and raises no
        // error.
        statement.bindLong(1, entity.getPlaceId());
      }
    };
    this.__updateAdapterOfPlace = new EntityDeletionOrUpdateAdapter<WeatherDataEntity.Place>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means that if the new values collide with another row's unique key, that
        // other row is removed so this update can go through. The row to change is found by
        // placeId in the WHERE clause.
        return "UPDATE OR REPLACE `Place` SET `placeId` = ?,`uuid` = ?,`shortTitle` = ?,`longTitle` = ?,`geocodedLocation` = ?,`latitude` = ?,`longitude` = ?,`isFavorite` = ?,`createdAtTimestamp` = ?,`updatedAtTimestamp` = ? WHERE `placeId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WeatherDataEntity.Place entity) {
        // placeId is bound twice: position 1 sets the column and position 11 fills the WHERE
        // clause, so the row keeps the same id it is looked up by.
        statement.bindLong(1, entity.getPlaceId());
        statement.bindString(2, entity.getUuid());
        statement.bindString(3, entity.getShortTitle());
        statement.bindString(4, entity.getLongTitle());
        if (entity.getGeocodedLocation() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getGeocodedLocation());
        }
        if (entity.getLatitude() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getLongitude());
        }
        final int _tmp;
        _tmp = entity.isFavorite() ? 1 : 0;
        statement.bindLong(8, _tmp);
        statement.bindLong(9, entity.getCreatedAtTimestamp());
        statement.bindLong(10, entity.getUpdatedAtTimestamp());
        // Eleventh placeholder, the WHERE placeId; it must match position 1 for the update to
        // target the entity's own row.
        statement.bindLong(11, entity.getPlaceId());
      }
    };
    this.__preparedStmtOfDeleteHourly = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Daily WHERE placeId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePlace = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Place WHERE placeId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOutdatedDaily = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // date('now') gives the current UTC day as a 'YYYY-MM-DD' text, and the comparison with
        // `date` is a text comparison; rows with a NULL date give NULL for the test and are never
        // deleted.
        final String _query = "DELETE FROM Daily WHERE `date` < date('now')";
        return _query;
      }
    };
  }

  @Override
  public void insertPlace(final WeatherDataEntity.Place data) {
    // Throws if the caller is inside a suspending (coroutine) transaction, since this blocking
    // method opens its own transaction on the calling thread.
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls back, so no partial write is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlace.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDaily(final WeatherDataEntity.Daily data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A colliding day row is ignored, not reported; the call still commits and returns normally.
      __insertionAdapterOfDaily.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertHourly(final List<WeatherDataEntity.Hourly> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list overload inserts each entity in turn inside this one transaction, so either all
      // new hourly rows are committed or, on an exception, none are. An empty list commits
      // nothing.
      __insertionAdapterOfHourly.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePlaces(final List<WeatherDataEntity.Place> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity; because all of them share this
      // transaction, a failure on any entity undoes the earlier deletes as well.
      __deletionAdapterOfPlace.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecentPlaces(final List<Long> placeIds) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built per call because the number of placeholders depends on the list size, so
    // this statement cannot be a shared precompiled one.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Place WHERE placeId NOT IN(");
    final int _inputSize = placeIds.size();
    // Adds one comma-separated placeholder per id; for three ids the query becomes "... NOT
    // IN(?,?,?) AND isFavorite = 0". With an empty list the text is NOT IN(), which SQLite treats
    // as an empty set, so every non-favorite place would be deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Favorites are never removed by this method, whatever the list holds.
    _stringBuilder.append(") AND isFavorite = 0");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Each Long is unboxed for bindLong, so a null element in the list throws a
    // NullPointerException before any SQL runs.
    for (Long _item : placeIds) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Binding happens before the transaction starts; only the delete itself runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHourly(final long placeId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; it must be handed back with release, which
    // the outer finally guarantees even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHourly.acquire();
    int _argIndex = 1;
    // Binds the single placeholder of the shared statement's query to the given placeId.
    _stmt.bindLong(_argIndex, placeId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returning the statement lets later calls reuse it instead of compiling the same SQL again.
      __preparedStmtOfDeleteHourly.release(_stmt);
    }
  }

  @Override
  public void deletePlace(final long placeId) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, run, release pattern as deleteHourly, using the place-delete statement;
    // a placeId with no row deletes nothing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlace.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, placeId);
    try {
      __db.beginTransaction();
      try {
        // Removes only the Place row itself; this method runs no statement against Daily or
        // Hourly.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletePlace.release(_stmt);
    }
  }

  @Override
  public void deleteOutdatedDaily() {
    __db.assertNotSuspendingTransaction();
    // The query has no placeholders, so nothing is bound; the result depends only on the current
    // date at run time.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOutdatedDaily.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteOutdatedDaily.release(_stmt);
    }
  }

  @Override
  public void updatePlace(final WeatherDataEntity.Place data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one entity; if no row has its placeId, nothing changes and
      // no error is raised.
      __updateAdapterOfPlace.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public WeatherDataEntity.Place queryPlace(final long placeId) {
    // Looks up at most one place; the result is the first row if several match.
    final String _sql = "SELECT * FROM Place WHERE placeId = ?";
    // RoomSQLiteQuery instances come from a pool; the one acquired here is returned by release in
    // the finally block after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, placeId);
    __db.assertNotSuspendingTransaction();
    // false: the cursor is read in a single forward pass, so it is not asked to be copied.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before reading; getColumnIndexOrThrow fails if
      // the table lacks a column the entity needs.
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfShortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTitle");
      final int _cursorIndexOfLongTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "longTitle");
      final int _cursorIndexOfGeocodedLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "geocodedLocation");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfCreatedAtTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtTimestamp");
      final int _cursorIndexOfUpdatedAtTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAtTimestamp");
      final WeatherDataEntity.Place _result;
      // moveToFirst is false for an empty result, so an unknown placeId yields null instead of an
      // exception.
      if (_cursor.moveToFirst()) {
        final long _tmpPlaceId;
        _tmpPlaceId = _cursor.getLong(_cursorIndexOfPlaceId);
        final String _tmpUuid;
        // uuid and both titles are read without a null check; they are the Place text columns that
        // are always bound with bindString on insert and update.
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpShortTitle;
        _tmpShortTitle = _cursor.getString(_cursorIndexOfShortTitle);
        final String _tmpLongTitle;
        _tmpLongTitle = _cursor.getString(_cursorIndexOfLongTitle);
        final String _tmpGeocodedLocation;
        // Nullable columns are checked with isNull first, since getString or getDouble alone
        // cannot tell a stored NULL from a value.
        if (_cursor.isNull(_cursorIndexOfGeocodedLocation)) {
          _tmpGeocodedLocation = null;
        } else {
          _tmpGeocodedLocation = _cursor.getString(_cursorIndexOfGeocodedLocation);
        }
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        // Mirrors the 1/0 encoding used when binding: any nonzero stored value reads as a
        // favorite.
        _tmpIsFavorite = _tmp != 0;
        final long _tmpCreatedAtTimestamp;
        _tmpCreatedAtTimestamp = _cursor.getLong(_cursorIndexOfCreatedAtTimestamp);
        final long _tmpUpdatedAtTimestamp;
        _tmpUpdatedAtTimestamp = _cursor.getLong(_cursorIndexOfUpdatedAtTimestamp);
        _result = new WeatherDataEntity.Place(_tmpPlaceId,_tmpUuid,_tmpShortTitle,_tmpLongTitle,_tmpGeocodedLocation,_tmpLatitude,_tmpLongitude,_tmpIsFavorite,_tmpCreatedAtTimestamp,_tmpUpdatedAtTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on both the return path and any
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WeatherDataEntity.Place> queryAllPlaces() {
    // Newest first: the place with the largest updatedAtTimestamp comes first in the list.
    final String _sql = "SELECT * FROM Place ORDER BY updatedAtTimestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfShortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTitle");
      final int _cursorIndexOfLongTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "longTitle");
      final int _cursorIndexOfGeocodedLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "geocodedLocation");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfCreatedAtTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtTimestamp");
      final int _cursorIndexOfUpdatedAtTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAtTimestamp");
      // The list is sized to the row count up front; an empty table gives an empty list, never
      // null.
      final List<WeatherDataEntity.Place> _result = new ArrayList<WeatherDataEntity.Place>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WeatherDataEntity.Place _item;
        final long _tmpPlaceId;
        _tmpPlaceId = _cursor.getLong(_cursorIndexOfPlaceId);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpShortTitle;
        _tmpShortTitle = _cursor.getString(_cursorIndexOfShortTitle);
        final String _tmpLongTitle;
        _tmpLongTitle = _cursor.getString(_cursorIndexOfLongTitle);
        final String _tmpGeocodedLocation;
        if (_cursor.isNull(_cursorIndexOfGeocodedLocation)) {
          _tmpGeocodedLocation = null;
        } else {
          _tmpGeocodedLocation = _cursor.getString(_cursorIndexOfGeocodedLocation);
        }
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp != 0;
        final long _tmpCreatedAtTimestamp;
        _tmpCreatedAtTimestamp = _cursor.getLong(_cursorIndexOfCreatedAtTimestamp);
        final long _tmpUpdatedAtTimestamp;
        _tmpUpdatedAtTimestamp = _cursor.getLong(_cursorIndexOfUpdatedAtTimestamp);
        _item = new WeatherDataEntity.Place(_tmpPlaceId,_tmpUuid,_tmpShortTitle,_tmpLongTitle,_tmpGeocodedLocation,_tmpLatitude,_tmpLongitude,_tmpIsFavorite,_tmpCreatedAtTimestamp,_tmpUpdatedAtTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WeatherDataEntity.Daily> queryDailyData(final long placeId) {
    // No ORDER BY, so days come back in whatever order SQLite scans them; callers needing date
    // order must sort.
    final String _sql = "SELECT * FROM Daily WHERE placeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, placeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfSunrise = CursorUtil.getColumnIndexOrThrow(_cursor, "sunrise");
      final int _cursorIndexOfSunset = CursorUtil.getColumnIndexOrThrow(_cursor, "sunset");
      final int _cursorIndexOfMoonrise = CursorUtil.getColumnIndexOrThrow(_cursor, "moonrise");
      final int _cursorIndexOfMoonset = CursorUtil.getColumnIndexOrThrow(_cursor, "moonset");
      final int _cursorIndexOfMoonPhase = CursorUtil.getColumnIndexOrThrow(_cursor, "moonPhase");
      final int _cursorIndexOfDaylightDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "daylightDuration");
      final int _cursorIndexOfUpdatedAtTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAtTimestamp");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      // Returns an empty list when the place has no stored days.
      final List<WeatherDataEntity.Daily> _result = new ArrayList<WeatherDataEntity.Daily>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WeatherDataEntity.Daily _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final long _tmpPlaceId;
        _tmpPlaceId = _cursor.getLong(_cursorIndexOfPlaceId);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpSunrise;
        if (_cursor.isNull(_cursorIndexOfSunrise)) {
          _tmpSunrise = null;
        } else {
          _tmpSunrise = _cursor.getString(_cursorIndexOfSunrise);
        }
        final String _tmpSunset;
        if (_cursor.isNull(_cursorIndexOfSunset)) {
          _tmpSunset = null;
        } else {
          _tmpSunset = _cursor.getString(_cursorIndexOfSunset);
        }
        final String _tmpMoonrise;
        if (_cursor.isNull(_cursorIndexOfMoonrise)) {
          _tmpMoonrise = null;
        } else {
          _tmpMoonrise = _cursor.getString(_cursorIndexOfMoonrise);
        }
        final String _tmpMoonset;
        if (_cursor.isNull(_cursorIndexOfMoonset)) {
          _tmpMoonset = null;
        } else {
          _tmpMoonset = _cursor.getString(_cursorIndexOfMoonset);
        }
        final String _tmpMoonPhase;
        if (_cursor.isNull(_cursorIndexOfMoonPhase)) {
          _tmpMoonPhase = null;
        } else {
          _tmpMoonPhase = _cursor.getString(_cursorIndexOfMoonPhase);
        }
        final Float _tmpDaylightDuration;
        if (_cursor.isNull(_cursorIndexOfDaylightDuration)) {
          _tmpDaylightDuration = null;
        } else {
          // daylightDuration is read back as Float, so the double bound on insert is narrowed on
          // the way out.
          _tmpDaylightDuration = _cursor.getFloat(_cursorIndexOfDaylightDuration);
        }
        final long _tmpUpdatedAtTimestamp;
        _tmpUpdatedAtTimestamp = _cursor.getLong(_cursorIndexOfUpdatedAtTimestamp);
        final String _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        _item = new WeatherDataEntity.Daily(_tmpId,_tmpPlaceId,_tmpDate,_tmpSunrise,_tmpSunset,_tmpMoonrise,_tmpMoonset,_tmpMoonPhase,_tmpDaylightDuration,_tmpUpdatedAtTimestamp,_tmpTimeZone);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WeatherDataEntity.Hourly> queryHourlyData(final String dayId) {
    // Selects hours by their day key only; an unknown dayId gives an empty list.
    final String _sql = "SELECT * FROM Hourly WHERE dayId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, dayId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfDayId = CursorUtil.getColumnIndexOrThrow(_cursor, "dayId");
      final int _cursorIndexOfHourTime = CursorUtil.getColumnIndexOrThrow(_cursor, "hourTime");
      final int _cursorIndexOfWeatherCode = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherCode");
      final int _cursorIndexOfTemperatureCelsius = CursorUtil.getColumnIndexOrThrow(_cursor, "temperatureCelsius");
      final int _cursorIndexOfTemperatureFahrenheit = CursorUtil.getColumnIndexOrThrow(_cursor, "temperatureFahrenheit");
      final int _cursorIndexOfFeelsLikeTemperatureCelsius = CursorUtil.getColumnIndexOrThrow(_cursor, "feelsLikeTemperatureCelsius");
      final int _cursorIndexOfFeelsLikeTemperatureFahrenheit = CursorUtil.getColumnIndexOrThrow(_cursor, "feelsLikeTemperatureFahrenheit");
      final int _cursorIndexOfPrecipitationMillimeters = CursorUtil.getColumnIndexOrThrow(_cursor, "precipitationMillimeters");
      final int _cursorIndexOfChanceOfRain = CursorUtil.getColumnIndexOrThrow(_cursor, "chanceOfRain");
      final int _cursorIndexOfChanceOfSnow = CursorUtil.getColumnIndexOrThrow(_cursor, "chanceOfSnow");
      final int _cursorIndexOfWindDirectionDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "windDirectionDegree");
      final int _cursorIndexOfWindSpeedKph = CursorUtil.getColumnIndexOrThrow(_cursor, "windSpeedKph");
      final int _cursorIndexOfWindSpeedMph = CursorUtil.getColumnIndexOrThrow(_cursor, "windSpeedMph");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfPressureMillibars = CursorUtil.getColumnIndexOrThrow(_cursor, "pressureMillibars");
      final int _cursorIndexOfVisibilityKilometers = CursorUtil.getColumnIndexOrThrow(_cursor, "visibilityKilometers");
      final int _cursorIndexOfCloudCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudCover");
      final int _cursorIndexOfUvIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "uvIndex");
      final List<WeatherDataEntity.Hourly> _result = new ArrayList<WeatherDataEntity.Hourly>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WeatherDataEntity.Hourly _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpDayId;
        _tmpDayId = _cursor.getString(_cursorIndexOfDayId);
        final Integer _tmpHourTime;
        if (_cursor.isNull(_cursorIndexOfHourTime)) {
          _tmpHourTime = null;
        } else {
          // Each Hourly integer column is null-checked before getInt so a stored NULL stays null
          // in the entity.
          _tmpHourTime = _cursor.getInt(_cursorIndexOfHourTime);
        }
        final Integer _tmpWeatherCode;
        if (_cursor.isNull(_cursorIndexOfWeatherCode)) {
          _tmpWeatherCode = null;
        } else {
          _tmpWeatherCode = _cursor.getInt(_cursorIndexOfWeatherCode);
        }
        final Integer _tmpTemperatureCelsius;
        if (_cursor.isNull(_cursorIndexOfTemperatureCelsius)) {
          _tmpTemperatureCelsius = null;
        } else {
          _tmpTemperatureCelsius = _cursor.getInt(_cursorIndexOfTemperatureCelsius);
        }
        final Integer _tmpTemperatureFahrenheit;
        if (_cursor.isNull(_cursorIndexOfTemperatureFahrenheit)) {
          _tmpTemperatureFahrenheit = null;
        } else {
          _tmpTemperatureFahrenheit = _cursor.getInt(_cursorIndexOfTemperatureFahrenheit);
        }
        final Integer _tmpFeelsLikeTemperatureCelsius;
        if (_cursor.isNull(_cursorIndexOfFeelsLikeTemperatureCelsius)) {
          _tmpFeelsLikeTemperatureCelsius = null;
        } else {
          _tmpFeelsLikeTemperatureCelsius = _cursor.getInt(_cursorIndexOfFeelsLikeTemperatureCelsius);
        }
        final Integer _tmpFeelsLikeTemperatureFahrenheit;
        if (_cursor.isNull(_cursorIndexOfFeelsLikeTemperatureFahrenheit)) {
          _tmpFeelsLikeTemperatureFahrenheit = null;
        } else {
          _tmpFeelsLikeTemperatureFahrenheit = _cursor.getInt(_cursorIndexOfFeelsLikeTemperatureFahrenheit);
        }
        final Float _tmpPrecipitationMillimeters;
        if (_cursor.isNull(_cursorIndexOfPrecipitationMillimeters)) {
          _tmpPrecipitationMillimeters = null;
        } else {
          // Precipitation is the only Hourly column read with getFloat.
          _tmpPrecipitationMillimeters = _cursor.getFloat(_cursorIndexOfPrecipitationMillimeters);
        }
        final Integer _tmpChanceOfRain;
        if (_cursor.isNull(_cursorIndexOfChanceOfRain)) {
          _tmpChanceOfRain = null;
        } else {
          _tmpChanceOfRain = _cursor.getInt(_cursorIndexOfChanceOfRain);
        }
        final Integer _tmpChanceOfSnow;
        if (_cursor.isNull(_cursorIndexOfChanceOfSnow)) {
          _tmpChanceOfSnow = null;
        } else {
          _tmpChanceOfSnow = _cursor.getInt(_cursorIndexOfChanceOfSnow);
        }
        final Integer _tmpWindDirectionDegree;
        if (_cursor.isNull(_cursorIndexOfWindDirectionDegree)) {
          _tmpWindDirectionDegree = null;
        } else {
          _tmpWindDirectionDegree = _cursor.getInt(_cursorIndexOfWindDirectionDegree);
        }
        final Integer _tmpWindSpeedKph;
        if (_cursor.isNull(_cursorIndexOfWindSpeedKph)) {
          _tmpWindSpeedKph = null;
        } else {
          _tmpWindSpeedKph = _cursor.getInt(_cursorIndexOfWindSpeedKph);
        }
        final Integer _tmpWindSpeedMph;
        if (_cursor.isNull(_cursorIndexOfWindSpeedMph)) {
          _tmpWindSpeedMph = null;
        } else {
          _tmpWindSpeedMph = _cursor.getInt(_cursorIndexOfWindSpeedMph);
        }
        final Integer _tmpHumidity;
        if (_cursor.isNull(_cursorIndexOfHumidity)) {
          _tmpHumidity = null;
        } else {
          _tmpHumidity = _cursor.getInt(_cursorIndexOfHumidity);
        }
        final Integer _tmpPressureMillibars;
        if (_cursor.isNull(_cursorIndexOfPressureMillibars)) {
          _tmpPressureMillibars = null;
        } else {
          _tmpPressureMillibars = _cursor.getInt(_cursorIndexOfPressureMillibars);
        }
        final Integer _tmpVisibilityKilometers;
        if (_cursor.isNull(_cursorIndexOfVisibilityKilometers)) {
          _tmpVisibilityKilometers = null;
        } else {
          _tmpVisibilityKilometers = _cursor.getInt(_cursorIndexOfVisibilityKilometers);
        }
        final Integer _tmpCloudCover;
        if (_cursor.isNull(_cursorIndexOfCloudCover)) {
          _tmpCloudCover = null;
        } else {
          _tmpCloudCover = _cursor.getInt(_cursorIndexOfCloudCover);
        }
        final Integer _tmpUvIndex;
        if (_cursor.isNull(_cursorIndexOfUvIndex)) {
          _tmpUvIndex = null;
        } else {
          _tmpUvIndex = _cursor.getInt(_cursorIndexOfUvIndex);
        }
        _item = new WeatherDataEntity.Hourly(_tmpId,_tmpDayId,_tmpHourTime,_tmpWeatherCode,_tmpTemperatureCelsius,_tmpTemperatureFahrenheit,_tmpFeelsLikeTemperatureCelsius,_tmpFeelsLikeTemperatureFahrenheit,_tmpPrecipitationMillimeters,_tmpChanceOfRain,_tmpChanceOfSnow,_tmpWindDirectionDegree,_tmpWindSpeedKph,_tmpWindSpeedMph,_tmpHumidity,_tmpPressureMillibars,_tmpVisibilityKilometers,_tmpCloudCover,_tmpUvIndex);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long queryLastTimeUpdated(final long placeId) {
    // MIN picks the oldest update time among this place's days, so the result reflects the least
    // recently refreshed day. For days stored at 100, 250 and 400 it yields 100.
    final String _sql = "SELECT MIN(updatedAtTimestamp) FROM Daily WHERE placeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, placeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // The aggregate has no column name to look up, so its value is read by position 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns each day of the place together with its hourly rows, in two passes over the same
  // cursor.
  @Override
  public List<DailyDataEntity> queryPlaceDailyData(final long placeId) {
    final String _sql = "SELECT * FROM Daily WHERE placeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, placeId);
    __db.assertNotSuspendingTransaction();
    // true here, unlike the other reads, because this cursor is walked twice with a rewind between
    // the passes.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfSunrise = CursorUtil.getColumnIndexOrThrow(_cursor, "sunrise");
      final int _cursorIndexOfSunset = CursorUtil.getColumnIndexOrThrow(_cursor, "sunset");
      final int _cursorIndexOfMoonrise = CursorUtil.getColumnIndexOrThrow(_cursor, "moonrise");
      final int _cursorIndexOfMoonset = CursorUtil.getColumnIndexOrThrow(_cursor, "moonset");
      final int _cursorIndexOfMoonPhase = CursorUtil.getColumnIndexOrThrow(_cursor, "moonPhase");
      final int _cursorIndexOfDaylightDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "daylightDuration");
      final int _cursorIndexOfUpdatedAtTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAtTimestamp");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      // Maps each day `_id` to the list that will hold its hours; ArrayMap keeps the keys compact
      // for the batched lookup.
      final ArrayMap<String, ArrayList<WeatherDataEntity.Hourly>> _collectionHourly = new ArrayMap<String, ArrayList<WeatherDataEntity.Hourly>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfId);
        // Duplicate ids are added once, so each day key is queried and filled only once.
        if (!_collectionHourly.containsKey(_tmpKey)) {
          // Every day starts with an empty list, so a day without hourly rows ends up with an
          // empty collection, not null.
          _collectionHourly.put(_tmpKey, new ArrayList<WeatherDataEntity.Hourly>());
        }
      }
      // Rewinds to before the first row so the second moveToNext loop starts again at row 0.
      _cursor.moveToPosition(-1);
      // Fills the pre-seeded lists with all matching Hourly rows in one query (or several batched
      // ones) instead of one query per day.
      __fetchRelationshipHourlyAseuDeeperAppFeatureWeatherDatabaseWeatherDataEntityHourly(_collectionHourly);
      // Sized from the same cursor, so the result has one entry per Daily row of the place.
      final List<DailyDataEntity> _result = new ArrayList<DailyDataEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DailyDataEntity _item;
        final WeatherDataEntity.Daily _tmpDailyEntity;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final long _tmpPlaceId;
        _tmpPlaceId = _cursor.getLong(_cursorIndexOfPlaceId);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpSunrise;
        if (_cursor.isNull(_cursorIndexOfSunrise)) {
          _tmpSunrise = null;
        } else {
          _tmpSunrise = _cursor.getString(_cursorIndexOfSunrise);
        }
        final String _tmpSunset;
        if (_cursor.isNull(_cursorIndexOfSunset)) {
          _tmpSunset = null;
        } else {
          _tmpSunset = _cursor.getString(_cursorIndexOfSunset);
        }
        final String _tmpMoonrise;
        if (_cursor.isNull(_cursorIndexOfMoonrise)) {
          _tmpMoonrise = null;
        } else {
          _tmpMoonrise = _cursor.getString(_cursorIndexOfMoonrise);
        }
        final String _tmpMoonset;
        if (_cursor.isNull(_cursorIndexOfMoonset)) {
          _tmpMoonset = null;
        } else {
          _tmpMoonset = _cursor.getString(_cursorIndexOfMoonset);
        }
        final String _tmpMoonPhase;
        if (_cursor.isNull(_cursorIndexOfMoonPhase)) {
          _tmpMoonPhase = null;
        } else {
          _tmpMoonPhase = _cursor.getString(_cursorIndexOfMoonPhase);
        }
        final Float _tmpDaylightDuration;
        if (_cursor.isNull(_cursorIndexOfDaylightDuration)) {
          _tmpDaylightDuration = null;
        } else {
          _tmpDaylightDuration = _cursor.getFloat(_cursorIndexOfDaylightDuration);
        }
        final long _tmpUpdatedAtTimestamp;
        _tmpUpdatedAtTimestamp = _cursor.getLong(_cursorIndexOfUpdatedAtTimestamp);
        final String _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        _tmpDailyEntity = new WeatherDataEntity.Daily(_tmpId,_tmpPlaceId,_tmpDate,_tmpSunrise,_tmpSunset,_tmpMoonrise,_tmpMoonset,_tmpMoonPhase,_tmpDaylightDuration,_tmpUpdatedAtTimestamp,_tmpTimeZone);
        final ArrayList<WeatherDataEntity.Hourly> _tmpHourlyCollection;
        final String _tmpKey_1;
        // The key is read again from the current row of the second pass to find the list filled
        // for this day.
        _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
        // The lookup always finds a list, since the first pass added every `_id` this pass can
        // see.
        _tmpHourlyCollection = _collectionHourly.get(_tmpKey_1);
        // The Daily entity and its hourly list are paired here; the list object is the same one
        // held in the map.
        _item = new DailyDataEntity(_tmpDailyEntity,_tmpHourlyCollection);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Appends every Hourly row whose dayId is a key of the map to that key's list; keys with no
  // hours keep their empty lists.
  private void __fetchRelationshipHourlyAseuDeeperAppFeatureWeatherDatabaseWeatherDataEntityHourly(
      @NonNull final ArrayMap<String, ArrayList<WeatherDataEntity.Hourly>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys the method returns before building SQL, so no query with an empty IN list is
    // run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits how many parameters one statement can bind; above that limit RelationUtil
    // splits the map into smaller maps and calls this method again for each, and the rows land in
    // the same lists.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        // Each recursive call receives a sub-map whose size is within the limit, so it skips this
        // branch and runs the batched query itself.
        __fetchRelationshipHourlyAseuDeeperAppFeatureWeatherDatabaseWeatherDataEntityHourly(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are listed explicitly so their positions are known in advance and can be used below
    // as fixed indices.
    _stringBuilder.append("SELECT `_id`,`dayId`,`hourTime`,`weatherCode`,`temperatureCelsius`,`temperatureFahrenheit`,`feelsLikeTemperatureCelsius`,`feelsLikeTemperatureFahrenheit`,`precipitationMillimeters`,`chanceOfRain`,`chanceOfSnow`,`windDirectionDegree`,`windSpeedKph`,`windSpeedMph`,`humidity`,`pressureMillibars`,`visibilityKilometers`,`cloudCover`,`uvIndex` FROM `Hourly` WHERE `dayId` IN (");
    final int _inputSize = __mapKeySet.size();
    // One placeholder per key; for two day ids the tail reads "WHERE `dayId` IN (?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count, which sizes the pooled query's binding slots.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set iteration order, matching the placeholders one for one.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Finds the column used for grouping; if it were missing, the method returns with every list
      // left empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "dayId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions 0 to 18 follow the order of the SELECT list above; editing that list
      // requires editing these indices to match.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfDayId = 1;
      final int _cursorIndexOfHourTime = 2;
      final int _cursorIndexOfWeatherCode = 3;
      final int _cursorIndexOfTemperatureCelsius = 4;
      final int _cursorIndexOfTemperatureFahrenheit = 5;
      final int _cursorIndexOfFeelsLikeTemperatureCelsius = 6;
      final int _cursorIndexOfFeelsLikeTemperatureFahrenheit = 7;
      final int _cursorIndexOfPrecipitationMillimeters = 8;
      final int _cursorIndexOfChanceOfRain = 9;
      final int _cursorIndexOfChanceOfSnow = 10;
      final int _cursorIndexOfWindDirectionDegree = 11;
      final int _cursorIndexOfWindSpeedKph = 12;
      final int _cursorIndexOfWindSpeedMph = 13;
      final int _cursorIndexOfHumidity = 14;
      final int _cursorIndexOfPressureMillibars = 15;
      final int _cursorIndexOfVisibilityKilometers = 16;
      final int _cursorIndexOfCloudCover = 17;
      final int _cursorIndexOfUvIndex = 18;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Each row is routed to its day's list by dayId; a row whose key has no list is skipped.
        final ArrayList<WeatherDataEntity.Hourly> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final WeatherDataEntity.Hourly _item_1;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpDayId;
          _tmpDayId = _cursor.getString(_cursorIndexOfDayId);
          final Integer _tmpHourTime;
          if (_cursor.isNull(_cursorIndexOfHourTime)) {
            _tmpHourTime = null;
          } else {
            _tmpHourTime = _cursor.getInt(_cursorIndexOfHourTime);
          }
          final Integer _tmpWeatherCode;
          if (_cursor.isNull(_cursorIndexOfWeatherCode)) {
            _tmpWeatherCode = null;
          } else {
            _tmpWeatherCode = _cursor.getInt(_cursorIndexOfWeatherCode);
          }
          final Integer _tmpTemperatureCelsius;
          if (_cursor.isNull(_cursorIndexOfTemperatureCelsius)) {
            _tmpTemperatureCelsius = null;
          } else {
            _tmpTemperatureCelsius = _cursor.getInt(_cursorIndexOfTemperatureCelsius);
          }
          final Integer _tmpTemperatureFahrenheit;
          if (_cursor.isNull(_cursorIndexOfTemperatureFahrenheit)) {
            _tmpTemperatureFahrenheit = null;
          } else {
            _tmpTemperatureFahrenheit = _cursor.getInt(_cursorIndexOfTemperatureFahrenheit);
          }
          final Integer _tmpFeelsLikeTemperatureCelsius;
          if (_cursor.isNull(_cursorIndexOfFeelsLikeTemperatureCelsius)) {
            _tmpFeelsLikeTemperatureCelsius = null;
          } else {
            _tmpFeelsLikeTemperatureCelsius = _cursor.getInt(_cursorIndexOfFeelsLikeTemperatureCelsius);
          }
          final Integer _tmpFeelsLikeTemperatureFahrenheit;
          if (_cursor.isNull(_cursorIndexOfFeelsLikeTemperatureFahrenheit)) {
            _tmpFeelsLikeTemperatureFahrenheit = null;
          } else {
            _tmpFeelsLikeTemperatureFahrenheit = _cursor.getInt(_cursorIndexOfFeelsLikeTemperatureFahrenheit);
          }
          final Float _tmpPrecipitationMillimeters;
          if (_cursor.isNull(_cursorIndexOfPrecipitationMillimeters)) {
            _tmpPrecipitationMillimeters = null;
          } else {
            _tmpPrecipitationMillimeters = _cursor.getFloat(_cursorIndexOfPrecipitationMillimeters);
          }
          final Integer _tmpChanceOfRain;
          if (_cursor.isNull(_cursorIndexOfChanceOfRain)) {
            _tmpChanceOfRain = null;
          } else {
            _tmpChanceOfRain = _cursor.getInt(_cursorIndexOfChanceOfRain);
          }
          final Integer _tmpChanceOfSnow;
          if (_cursor.isNull(_cursorIndexOfChanceOfSnow)) {
            _tmpChanceOfSnow = null;
          } else {
            _tmpChanceOfSnow = _cursor.getInt(_cursorIndexOfChanceOfSnow);
          }
          final Integer _tmpWindDirectionDegree;
          if (_cursor.isNull(_cursorIndexOfWindDirectionDegree)) {
            _tmpWindDirectionDegree = null;
          } else {
            _tmpWindDirectionDegree = _cursor.getInt(_cursorIndexOfWindDirectionDegree);
          }
          final Integer _tmpWindSpeedKph;
          if (_cursor.isNull(_cursorIndexOfWindSpeedKph)) {
            _tmpWindSpeedKph = null;
          } else {
            _tmpWindSpeedKph = _cursor.getInt(_cursorIndexOfWindSpeedKph);
          }
          final Integer _tmpWindSpeedMph;
          if (_cursor.isNull(_cursorIndexOfWindSpeedMph)) {
            _tmpWindSpeedMph = null;
          } else {
            _tmpWindSpeedMph = _cursor.getInt(_cursorIndexOfWindSpeedMph);
          }
          final Integer _tmpHumidity;
          if (_cursor.isNull(_cursorIndexOfHumidity)) {
            _tmpHumidity = null;
          } else {
            _tmpHumidity = _cursor.getInt(_cursorIndexOfHumidity);
          }
          final Integer _tmpPressureMillibars;
          if (_cursor.isNull(_cursorIndexOfPressureMillibars)) {
            _tmpPressureMillibars = null;
          } else {
            _tmpPressureMillibars = _cursor.getInt(_cursorIndexOfPressureMillibars);
          }
          final Integer _tmpVisibilityKilometers;
          if (_cursor.isNull(_cursorIndexOfVisibilityKilometers)) {
            _tmpVisibilityKilometers = null;
          } else {
            _tmpVisibilityKilometers = _cursor.getInt(_cursorIndexOfVisibilityKilometers);
          }
          final Integer _tmpCloudCover;
          if (_cursor.isNull(_cursorIndexOfCloudCover)) {
            _tmpCloudCover = null;
          } else {
            _tmpCloudCover = _cursor.getInt(_cursorIndexOfCloudCover);
          }
          final Integer _tmpUvIndex;
          if (_cursor.isNull(_cursorIndexOfUvIndex)) {
            _tmpUvIndex = null;
          } else {
            _tmpUvIndex = _cursor.getInt(_cursorIndexOfUvIndex);
          }
          _item_1 = new WeatherDataEntity.Hourly(_tmpId,_tmpDayId,_tmpHourTime,_tmpWeatherCode,_tmpTemperatureCelsius,_tmpTemperatureFahrenheit,_tmpFeelsLikeTemperatureCelsius,_tmpFeelsLikeTemperatureFahrenheit,_tmpPrecipitationMillimeters,_tmpChanceOfRain,_tmpChanceOfSnow,_tmpWindDirectionDegree,_tmpWindSpeedKph,_tmpWindSpeedMph,_tmpHumidity,_tmpPressureMillibars,_tmpVisibilityKilometers,_tmpCloudCover,_tmpUvIndex);
          // Hours are appended in cursor order, which the query does not fix with an ORDER BY.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Only the cursor is closed here; the cursor is closed even if reading a row throws.
      _cursor.close();
    }
  }

  @Override
  public List<WeatherDataEntity.Place> queryOldRecentPlacesKeepingFirst(final int keepFirstAmount) {
    // LIMIT -1 means no row limit in SQLite, and OFFSET skips the newest rows. With five
    // non-favorite places and keepFirstAmount 3, the three most recently updated are skipped and
    // the two oldest are returned.
    final String _sql = "SELECT * FROM Place WHERE `isFavorite` = 0 ORDER BY `updatedAtTimestamp` DESC LIMIT -1 OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is widened to long for binding; it is the only parameter and fills the OFFSET.
    _statement.bindLong(_argIndex, keepFirstAmount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfShortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTitle");
      final int _cursorIndexOfLongTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "longTitle");
      final int _cursorIndexOfGeocodedLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "geocodedLocation");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfCreatedAtTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtTimestamp");
      final int _cursorIndexOfUpdatedAtTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAtTimestamp");
      // Favorites never appear in the result, and an offset at or past the non-favorite count
      // gives an empty list.
      final List<WeatherDataEntity.Place> _result = new ArrayList<WeatherDataEntity.Place>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WeatherDataEntity.Place _item;
        final long _tmpPlaceId;
        _tmpPlaceId = _cursor.getLong(_cursorIndexOfPlaceId);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpShortTitle;
        _tmpShortTitle = _cursor.getString(_cursorIndexOfShortTitle);
        final String _tmpLongTitle;
        _tmpLongTitle = _cursor.getString(_cursorIndexOfLongTitle);
        final String _tmpGeocodedLocation;
        if (_cursor.isNull(_cursorIndexOfGeocodedLocation)) {
          _tmpGeocodedLocation = null;
        } else {
          _tmpGeocodedLocation = _cursor.getString(_cursorIndexOfGeocodedLocation);
        }
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp != 0;
        final long _tmpCreatedAtTimestamp;
        _tmpCreatedAtTimestamp = _cursor.getLong(_cursorIndexOfCreatedAtTimestamp);
        final long _tmpUpdatedAtTimestamp;
        _tmpUpdatedAtTimestamp = _cursor.getLong(_cursorIndexOfUpdatedAtTimestamp);
        _item = new WeatherDataEntity.Place(_tmpPlaceId,_tmpUuid,_tmpShortTitle,_tmpLongTitle,_tmpGeocodedLocation,_tmpLatitude,_tmpLongitude,_tmpIsFavorite,_tmpCreatedAtTimestamp,_tmpUpdatedAtTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO needs no type converters; every column maps directly to a SQLite type or
  // to a boolean stored as an integer.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
