/*
 * Opens and checks the weather database. The open-helper delegate creates Place, Daily and Hourly,
 * with Daily rows tied to a place and Hourly rows tied to a day by cascading foreign keys. On each
 * open, it turns foreign keys on and informs registered callbacks. When an existing file is
 * opened, every table is compared with the expected columns, keys and indices before use. The
 * single DAO is created on first request under double-checked locking, and clearAllTables empties
 * the tables in one transaction, then checkpoints and vacuums the file.
 */
package eu.eldenia.app.feature.weather.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of WeatherDatabase (schema version 1: the Place, Daily and Hourly tables of
 * WeatherDataEntity), which Room.databaseBuilder looks up by this name. Nothing in the build runs
 * Room's annotation processor, so it is written here, as AgreementsDatabase_Impl is.
 */
public final class WeatherDatabase_Impl extends WeatherDatabase {

 /**
  * volatile lets getWeatherDao read the field outside the lock and still see a fully built DAO.
  */
 private volatile WeatherDao _weatherDao;

 @Override
 public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
  // Delegate(1) fixes the schema at version 1; the two strings after the delegate are the identity
  // hash and the legacy hash that RoomOpenHelper checks against room_master_table.
  final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
   @Override
   public void createAllTables(SupportSQLiteDatabase db) {
    // placeId is the key that Daily rows reference; isFavorite is stored as INTEGER.
    db.execSQL("CREATE TABLE IF NOT EXISTS `Place` (`placeId` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `shortTitle` TEXT NOT NULL, `longTitle` TEXT NOT NULL, `geocodedLocation` TEXT, `latitude` REAL, `longitude` REAL, `isFavorite` INTEGER NOT NULL, `createdAtTimestamp` INTEGER NOT NULL, `updatedAtTimestamp` INTEGER NOT NULL, PRIMARY KEY(`placeId`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `Daily` (`_id` TEXT NOT NULL, `placeId` INTEGER NOT NULL, `date` TEXT, `sunrise` TEXT, `sunset` TEXT, `moonrise` TEXT, `moonset` TEXT, `moonPhase` TEXT, `daylightDuration` REAL, `updatedAtTimestamp` INTEGER NOT NULL, `timeZone` TEXT, PRIMARY KEY(`_id`), FOREIGN KEY(`placeId`) REFERENCES `Place`(`placeId`) ON UPDATE NO ACTION ON DELETE CASCADE)");
    // Hourly rows cascade from their day, so deleting a place removes its days and, through them,
    // their hours.
    db.execSQL("CREATE TABLE IF NOT EXISTS `Hourly` (`_id` TEXT NOT NULL, `dayId` TEXT NOT NULL, `hourTime` INTEGER, `weatherCode` INTEGER, `temperatureCelsius` INTEGER, `temperatureFahrenheit` INTEGER, `feelsLikeTemperatureCelsius` INTEGER, `feelsLikeTemperatureFahrenheit` INTEGER, `precipitationMillimeters` REAL, `chanceOfRain` INTEGER, `chanceOfSnow` INTEGER, `windDirectionDegree` INTEGER, `windSpeedKph` INTEGER, `windSpeedMph` INTEGER, `humidity` INTEGER, `pressureMillibars` INTEGER, `visibilityKilometers` INTEGER, `cloudCover` INTEGER, `uvIndex` INTEGER, PRIMARY KEY(`_id`), FOREIGN KEY(`dayId`) REFERENCES `Daily`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE)");
    // The indices on the referencing columns let cascades and lookups by parent avoid scanning the
    // child tables; validation expects both by these exact names.
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_Daily_placeId` ON `Daily` (`placeId`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_Hourly_dayId` ON `Hourly` (`dayId`)");
    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // The hash row written here is what later opens compare against the first hash given to
    // RoomOpenHelper.
    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f6c6ff2a0344a655aa3e566f0ad2ce4')");
   }

   @Override
   public void dropAllTables(SupportSQLiteDatabase db) {
    db.execSQL("DROP TABLE IF EXISTS `Place`");
    db.execSQL("DROP TABLE IF EXISTS `Daily`");
    db.execSQL("DROP TABLE IF EXISTS `Hourly`");
    // Callbacks hear of the destructive migration only after all three tables are gone; the list
    // is null when none were registered.
    List<? extends RoomDatabase.Callback> _callbacks = WeatherDatabase_Impl.this.mCallbacks;
    if (_callbacks != null) {
     for (RoomDatabase.Callback _callback : _callbacks) {
      _callback.onDestructiveMigration(db);
     }
    }
   }

   @Override
   public void onCreate(SupportSQLiteDatabase db) {
    // Runs after createAllTables on a new file, so callbacks see the tables already in place.
    List<? extends RoomDatabase.Callback> _callbacks = WeatherDatabase_Impl.this.mCallbacks;
    if (_callbacks != null) {
     for (RoomDatabase.Callback _callback : _callbacks) {
      _callback.onCreate(db);
     }
    }
   }

   @Override
   public void onOpen(SupportSQLiteDatabase db) {
    // mDatabase is set before the tracker is initialised, since the tracker works on the open
    // database.
    mDatabase = db;
    // The Daily and Hourly rows go with their place and day through ON DELETE CASCADE.
    db.execSQL("PRAGMA foreign_keys = ON");
    internalInitInvalidationTracker(db);
    List<? extends RoomDatabase.Callback> _callbacks = WeatherDatabase_Impl.this.mCallbacks;
    if (_callbacks != null) {
     for (RoomDatabase.Callback _callback : _callbacks) {
      // Callbacks run last, after foreign keys are on and the tracker is ready.
      _callback.onOpen(db);
     }
    }
   }

   @Override
   public void onPreMigrate(SupportSQLiteDatabase db) {
    // Removes any FTS sync triggers before migrations change the tables.
    DBUtil.dropFtsSyncTriggers(db);
   }

   @Override
   public void onPostMigrate(SupportSQLiteDatabase db) {
   }

   @Override
   public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
    // Builds the expected shape of each table and compares it with TableInfo.read from the file,
    // in the order Place, Daily, Hourly; the first mismatch returns false with both shapes in the
    // message, and Room then refuses the open.
    final HashMap<String, TableInfo.Column> _columnsPlace = new HashMap<String, TableInfo.Column>(10);
    // Column arguments are name, type, not-null, position in the primary key (1 for the first key
    // column, 0 for none) and default value.
    _columnsPlace.put("placeId", new TableInfo.Column("placeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPlace.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPlace.put("shortTitle", new TableInfo.Column("shortTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPlace.put("longTitle", new TableInfo.Column("longTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPlace.put("geocodedLocation", new TableInfo.Column("geocodedLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPlace.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPlace.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPlace.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPlace.put("createdAtTimestamp", new TableInfo.Column("createdAtTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPlace.put("updatedAtTimestamp", new TableInfo.Column("updatedAtTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // Place expects no foreign keys and no indices, so an extra index on the file's Place table
    // fails the comparison.
    final HashSet<TableInfo.ForeignKey> _foreignKeysPlace = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesPlace = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoPlace = new TableInfo("Place", _columnsPlace, _foreignKeysPlace, _indicesPlace);
    final TableInfo _existingPlace = TableInfo.read(db, "Place");
    if (!_infoPlace.equals(_existingPlace)) {
     return new RoomOpenHelper.ValidationResult(false, "Place(eu.eldenia.app.feature.weather.database.WeatherDataEntity.Place).\n"
             + " Expected:\n" + _infoPlace + "\n"
             + " Found:\n" + _existingPlace);
    }
    // Daily expects its 11 columns with _id as the only key column.
    final HashMap<String, TableInfo.Column> _columnsDaily = new HashMap<String, TableInfo.Column>(11);
    _columnsDaily.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsDaily.put("placeId", new TableInfo.Column("placeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsDaily.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsDaily.put("sunrise", new TableInfo.Column("sunrise", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsDaily.put("sunset", new TableInfo.Column("sunset", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsDaily.put("moonrise", new TableInfo.Column("moonrise", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsDaily.put("moonset", new TableInfo.Column("moonset", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsDaily.put("moonPhase", new TableInfo.Column("moonPhase", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsDaily.put("daylightDuration", new TableInfo.Column("daylightDuration", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsDaily.put("updatedAtTimestamp", new TableInfo.Column("updatedAtTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsDaily.put("timeZone", new TableInfo.Column("timeZone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysDaily = new HashSet<TableInfo.ForeignKey>(1);
    // Arguments are the referenced table, the on-delete and on-update actions, the local columns
    // and the referenced columns; they must match the clause in createAllTables.
    _foreignKeysDaily.add(new TableInfo.ForeignKey("Place", "CASCADE", "NO ACTION", Arrays.asList("placeId"), Arrays.asList("placeId")));
    final HashSet<TableInfo.Index> _indicesDaily = new HashSet<TableInfo.Index>(1);
    // A non-unique ascending index on placeId, matching the CREATE INDEX statement by name.
    _indicesDaily.add(new TableInfo.Index("index_Daily_placeId", false, Arrays.asList("placeId"), Arrays.asList("ASC")));
    final TableInfo _infoDaily = new TableInfo("Daily", _columnsDaily, _foreignKeysDaily, _indicesDaily);
    final TableInfo _existingDaily = TableInfo.read(db, "Daily");
    if (!_infoDaily.equals(_existingDaily)) {
     return new RoomOpenHelper.ValidationResult(false, "Daily(eu.eldenia.app.feature.weather.database.WeatherDataEntity.Daily).\n"
             + " Expected:\n" + _infoDaily + "\n"
             + " Found:\n" + _existingDaily);
    }
    // Hourly expects all 19 columns, only _id and dayId being NOT NULL.
    final HashMap<String, TableInfo.Column> _columnsHourly = new HashMap<String, TableInfo.Column>(19);
    _columnsHourly.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHourly.put("dayId", new TableInfo.Column("dayId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHourly.put("hourTime", new TableInfo.Column("hourTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHourly.put("weatherCode", new TableInfo.Column("weatherCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHourly.put("temperatureCelsius", new TableInfo.Column("temperatureCelsius", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHourly.put("temperatureFahrenheit", new TableInfo.Column("temperatureFahrenheit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHourly.put("feelsLikeTemperatureCelsius", new TableInfo.Column("feelsLikeTemperatureCelsius", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHourly.put("feelsLikeTemperatureFahrenheit", new TableInfo.Column("feelsLikeTemperatureFahrenheit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHourly.put("precipitationMillimeters", new TableInfo.Column("precipitationMillimeters", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHourly.put("chanceOfRain", new TableInfo.Column("chanceOfRain", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHourly.put("chanceOfSnow", new TableInfo.Column("chanceOfSnow", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHourly.put("windDirectionDegree", new TableInfo.Column("windDirectionDegree", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHourly.put("windSpeedKph", new TableInfo.Column("windSpeedKph", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHourly.put("windSpeedMph", new TableInfo.Column("windSpeedMph", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHourly.put("humidity", new TableInfo.Column("humidity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHourly.put("pressureMillibars", new TableInfo.Column("pressureMillibars", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHourly.put("visibilityKilometers", new TableInfo.Column("visibilityKilometers", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHourly.put("cloudCover", new TableInfo.Column("cloudCover", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHourly.put("uvIndex", new TableInfo.Column("uvIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysHourly = new HashSet<TableInfo.ForeignKey>(1);
    // dayId refers to Daily._id, the link through which hours cascade with their day.
    _foreignKeysHourly.add(new TableInfo.ForeignKey("Daily", "CASCADE", "NO ACTION", Arrays.asList("dayId"), Arrays.asList("_id")));
    final HashSet<TableInfo.Index> _indicesHourly = new HashSet<TableInfo.Index>(1);
    _indicesHourly.add(new TableInfo.Index("index_Hourly_dayId", false, Arrays.asList("dayId"), Arrays.asList("ASC")));
    final TableInfo _infoHourly = new TableInfo("Hourly", _columnsHourly, _foreignKeysHourly, _indicesHourly);
    final TableInfo _existingHourly = TableInfo.read(db, "Hourly");
    if (!_infoHourly.equals(_existingHourly)) {
     return new RoomOpenHelper.ValidationResult(false, "Hourly(eu.eldenia.app.feature.weather.database.WeatherDataEntity.Hourly).\n"
             + " Expected:\n" + _infoHourly + "\n"
             + " Found:\n" + _existingHourly);
    }
    // All three tables matched, so the file is opened as is.
    return new RoomOpenHelper.ValidationResult(true, null);
   }
  }, "5f6c6ff2a0344a655aa3e566f0ad2ce4", "56a5a0393ccea7e5841ea10bce333c96");
  // The helper is built with the configured file name and this callback, through the factory from
  // the builder.
  final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
  return config.sqliteOpenHelperFactory.create(_sqliteConfig);
 }

 @Override
 public InvalidationTracker createInvalidationTracker() {
  // There are no FTS shadow tables and no views, so the tracker watches the three tables by name
  // alone.
  final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
  final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
  return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Place", "Daily", "Hourly");
 }

 @Override
 public void clearAllTables() {
  // Throws when called on the main thread unless the builder allowed main-thread queries.
  super.assertNotMainThread();
  final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
  try {
   // The three deletes commit together or not at all.
   super.beginTransaction();
   _db.execSQL("DELETE FROM `Place`");
   _db.execSQL("DELETE FROM `Daily`");
   _db.execSQL("DELETE FROM `Hourly`");
   super.setTransactionSuccessful();
  } finally {
   super.endTransaction();
   // The checkpoint copies the write-ahead log into the main file after the transaction ends; the
   // cursor is closed right away because only the side effect matters.
   _db.query("PRAGMA wal_checkpoint(FULL)").close();
   // VACUUM cannot run inside a transaction, so it is skipped when an enclosing transaction is
   // still open.
   if (!_db.inTransaction()) {
    _db.execSQL("VACUUM");
   }
  }
 }

 @Override
 public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
  // Lists the type converters WeatherDao_Impl needs, so Room can check that the builder supplied
  // them.
  final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
  _typeConvertersMap.put(WeatherDao.class, WeatherDao_Impl.getRequiredConverters());
  return _typeConvertersMap;
 }

 @Override
 public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
  // No auto-migration specs are declared, so the set is empty.
  return new HashSet<Class<? extends AutoMigrationSpec>>();
 }

 @Override
 public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
  // No auto-migrations exist for a version-1 schema.
  return new ArrayList<>();
 }

 @Override
 public WeatherDao getWeatherDao() {
  // The fast path reads the volatile field without locking once the DAO exists.
  if (_weatherDao != null) {
   return _weatherDao;
  }
  synchronized (this) {
   // The check is repeated under the lock so that two threads arriving together do not each create
   // a DAO.
   if (_weatherDao == null) {
    _weatherDao = new WeatherDao_Impl(this);
   }
   return _weatherDao;
  }
 }
}
