package eu.eldenia.app.storage.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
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

import app.database3.ActionDao;
import app.database3.ActionDaoImpl;
import app.database3.WelmeNoStateDao;
import app.database3.WelmeNoStateDaoImpl;
import app.database3.BathymetryDao;
import app.database3.BathymetryDaoImpl;
import app.database3.CompressionDataDao;
import app.database3.IceFishingHoleDao;
import app.database3.IceFishingHoleDaoImpl;
import app.database3.IdListSource;
import app.database3.LocationDao;
import app.database3.LocationDaoImpl;
import app.database3.MetaDataDao;
import app.database3.MetaDataDaoImpl;
import app.database3.MissionDao;
import app.database3.MissionDaoImpl;
import app.database3.MissionPointDao;
import app.database3.MissionPointDaoImpl;
import app.database3.PointActionDao;
import app.database3.PointActionDaoImpl;
import app.database3.SessionDao;
import app.database3.SettingsLogDao;
import app.database3.SettingsLogDaoImpl;
import app.database3.SonarDataDaoImpl;

/**
 * Room database with twelve tables at schema version 7. It creates, drops, validates and clears
 * them, and lazily creates one DAO of each kind.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScanSessionDatabase_Impl extends ScanSessionDatabase {
  // Cached by tagDao(). It is volatile so the unlocked read there sees a fully built object.
  public volatile MetaDataDao sonarDataDao;

  // Cached by syncDao().
  public volatile SessionDao welmeNoMissionDao;

  // Cached by layerDao().
  public volatile BathymetryDao missionPointDao;

  // Cached by photoDao().
  public volatile IceFishingHoleDao settingsLogDao;

  // Cached by noteDao().
  public volatile IdListSource welmeNoStateDao;

  // Cached by sessionDao().
  public volatile MissionDao compressionDataDao;

  // Cached by scanDao().
  public volatile ActionDao welmeNoActionDao;

  // Cached by markerDao().
  public volatile WelmeNoStateDao bathymetryDataDao;

  // Cached by trackDao().
  public volatile MissionPointDao metaDataDao;

  // Cached by pageDao().
  public volatile PointActionDao prireTiaDao;

  // Cached by uploadDao().
  public volatile SettingsLogDao missionPointActionsDao;

  // Cached by settingDao().
  public volatile LocationDao locationDao;

  // Builds the open helper. The delegate below decides how each open creates, migrates or checks
  // the schema.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 7. RoomOpenHelper compares it with the file's version to choose between
    // creating, migrating and validating.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `META_DATA` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SONAR_DATA` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `time` INTEGER, `data` BLOB, `algorithm` INTEGER, `colorMatrix` INTEGER, `gain` REAL, `depth` REAL, `temperature` REAL, `fishes` BLOB, `weedHeight` REAL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BATHYMETRY_DATA` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `time` INTEGER, `latitude` REAL, `longitude` REAL, `userLatitude` REAL, `userLongitude` REAL, `accuracy` INTEGER, `depth` REAL, `weedHeight` REAL, `fish` INTEGER, `frequency` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ICEFISHING_HOLES` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `startTime` INTEGER, `endTime` INTEGER, `latitude` REAL, `longitude` REAL, `depth` REAL NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `COMPRESSION_DATA` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `uncompressed` INTEGER)");
        // LOCATION is created after the tables that reference it. SQLite accepts a REFERENCES
        // clause to a table that does not exist yet and checks it only when rows are written.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BAIT_BOAT_ACTION` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `action` INTEGER, `location` INTEGER, `time` INTEGER, `origin` TEXT, `value` INTEGER, FOREIGN KEY(`location`) REFERENCES `LOCATION`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BAIT_BOAT_MISSION` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT, `startTime` INTEGER, `endTime` INTEGER, `status` TEXT)");
        // Both location and userLocation point at LOCATION rows. With enforcement on, NO ACTION
        // makes deleting a referenced LOCATION row fail instead of clearing or cascading.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BAIT_BOAT_STATE` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `connectionQuality` INTEGER, `speed` INTEGER, `hdop` INTEGER, `direction` INTEGER, `controlState` INTEGER, `location` INTEGER, `userLocation` INTEGER, `time` INTEGER, `isInWater` INTEGER, `targetPointIndex` INTEGER, `temperature` REAL, `GPSStatus` INTEGER, `hasHomePointSet` INTEGER, FOREIGN KEY(`location`) REFERENCES `LOCATION`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`userLocation`) REFERENCES `LOCATION`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MISSION_POINT` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `pathIndex` INTEGER, `location` INTEGER, `reachedTime` INTEGER, `markId` TEXT, `missionId` INTEGER, FOREIGN KEY(`location`) REFERENCES `LOCATION`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`missionId`) REFERENCES `BAIT_BOAT_MISSION`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MISSION_POINT_ACTIONS` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `action` INTEGER, `missionPointId` INTEGER, FOREIGN KEY(`missionPointId`) REFERENCES `MISSION_POINT`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SETTINGS_LOG` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT, `fromValue` TEXT, `toValue` TEXT, `time` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LOCATION` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `latitude` REAL, `longitude` REAL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the identity hash passed to RoomOpenHelper below. Later opens
        // compare the stored value with it, so changing one without the other makes every open
        // fail. INSERT OR REPLACE on id 42 keeps a single row however often this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '95a0d80a511e1ae72e40509f3c4d1193')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration: every table and all its data are dropped. IF EXISTS
        // keeps this from failing on a file that lacks some table.
        _db.execSQL("DROP TABLE IF EXISTS `META_DATA`");
        _db.execSQL("DROP TABLE IF EXISTS `SONAR_DATA`");
        _db.execSQL("DROP TABLE IF EXISTS `BATHYMETRY_DATA`");
        _db.execSQL("DROP TABLE IF EXISTS `ICEFISHING_HOLES`");
        _db.execSQL("DROP TABLE IF EXISTS `COMPRESSION_DATA`");
        _db.execSQL("DROP TABLE IF EXISTS `BAIT_BOAT_ACTION`");
        _db.execSQL("DROP TABLE IF EXISTS `BAIT_BOAT_MISSION`");
        _db.execSQL("DROP TABLE IF EXISTS `BAIT_BOAT_STATE`");
        _db.execSQL("DROP TABLE IF EXISTS `MISSION_POINT`");
        _db.execSQL("DROP TABLE IF EXISTS `MISSION_POINT_ACTIONS`");
        _db.execSQL("DROP TABLE IF EXISTS `SETTINGS_LOG`");
        _db.execSQL("DROP TABLE IF EXISTS `LOCATION`");
        // mCallbacks is null when none were registered. Otherwise each callback learns that the
        // data is gone, only after every table has been dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Only forwards to registered callbacks; the tables themselves come from createAllTables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first, so anything reached from the tracker setup or the callbacks
        // finds the database already open.
        mDatabase = _db;
        // SQLite leaves foreign key enforcement off on each new connection, so it is switched on
        // at every open. Without it the REFERENCES clauses in createAllTables are not checked.
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before migrations and removes FTS content-sync triggers. createAllTables defines no
        // FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Each table is compared, in the order written here, with the schema actually on disk, as
      // read by TableInfo.read. Any difference in columns, type, nullability, key position or
      // foreign keys counts as a mismatch.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type, notNull, position in the primary key (0 when not part
        // of it) and default value. key is META_DATA's only NOT NULL column and its only key
        // column, at position 1.
        final HashMap<String, TableInfo.Column> _columnsMetaData = new HashMap<String, TableInfo.Column>(2);
        _columnsMetaData.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaData.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMetaData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMetaData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMetaData = new TableInfo("META_DATA", _columnsMetaData, _foreignKeysMetaData, _indicesMetaData);
        final TableInfo _existingMetaData = TableInfo.read(_db, "META_DATA");
        // Validation stops at the first table that differs. A false result makes the open fail
        // with this text, which names the entity class and prints the expected and found schemas.
        if (! _infoMetaData.equals(_existingMetaData)) {
          return new RoomOpenHelper.ValidationResult(false, "META_DATA(eu.eldenia.app.storage.data.database.entity.MetaDataEntity).\n"
                  + " Expected:\n" + _infoMetaData + "\n"
                  + " Found:\n" + _existingMetaData);
        }
        // The flags must mirror the CREATE TABLE above. _id is declared INTEGER PRIMARY KEY
        // without NOT NULL, hence notNull false and key position 1. The capacity 10 equals the
        // column count.
        final HashMap<String, TableInfo.Column> _columnsSonarData = new HashMap<String, TableInfo.Column>(10);
        _columnsSonarData.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSonarData.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSonarData.put("data", new TableInfo.Column("data", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSonarData.put("algorithm", new TableInfo.Column("algorithm", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSonarData.put("colorMatrix", new TableInfo.Column("colorMatrix", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSonarData.put("gain", new TableInfo.Column("gain", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSonarData.put("depth", new TableInfo.Column("depth", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSonarData.put("temperature", new TableInfo.Column("temperature", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSonarData.put("fishes", new TableInfo.Column("fishes", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSonarData.put("weedHeight", new TableInfo.Column("weedHeight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSonarData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSonarData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSonarData = new TableInfo("SONAR_DATA", _columnsSonarData, _foreignKeysSonarData, _indicesSonarData);
        final TableInfo _existingSonarData = TableInfo.read(_db, "SONAR_DATA");
        if (! _infoSonarData.equals(_existingSonarData)) {
          return new RoomOpenHelper.ValidationResult(false, "SONAR_DATA(eu.eldenia.app.storage.data.database.entity.SonarDataEntity).\n"
                  + " Expected:\n" + _infoSonarData + "\n"
                  + " Found:\n" + _existingSonarData);
        }
        final HashMap<String, TableInfo.Column> _columnsBathymetryData = new HashMap<String, TableInfo.Column>(11);
        _columnsBathymetryData.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBathymetryData.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBathymetryData.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBathymetryData.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBathymetryData.put("userLatitude", new TableInfo.Column("userLatitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBathymetryData.put("userLongitude", new TableInfo.Column("userLongitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBathymetryData.put("accuracy", new TableInfo.Column("accuracy", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBathymetryData.put("depth", new TableInfo.Column("depth", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBathymetryData.put("weedHeight", new TableInfo.Column("weedHeight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBathymetryData.put("fish", new TableInfo.Column("fish", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBathymetryData.put("frequency", new TableInfo.Column("frequency", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBathymetryData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBathymetryData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBathymetryData = new TableInfo("BATHYMETRY_DATA", _columnsBathymetryData, _foreignKeysBathymetryData, _indicesBathymetryData);
        final TableInfo _existingBathymetryData = TableInfo.read(_db, "BATHYMETRY_DATA");
        if (! _infoBathymetryData.equals(_existingBathymetryData)) {
          return new RoomOpenHelper.ValidationResult(false, "BATHYMETRY_DATA(eu.eldenia.app.storage.data.database.entity.BathymetryDataEntity).\n"
                  + " Expected:\n" + _infoBathymetryData + "\n"
                  + " Found:\n" + _existingBathymetryData);
        }
        final HashMap<String, TableInfo.Column> _columnsIceholes = new HashMap<String, TableInfo.Column>(6);
        _columnsIceholes.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIceholes.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIceholes.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIceholes.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIceholes.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // depth is the only non-key column created with NOT NULL, so it alone has notNull true
        // here. Changing NOT NULL in one place but not the other fails validation.
        _columnsIceholes.put("depth", new TableInfo.Column("depth", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIceholes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIceholes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIceholes = new TableInfo("ICEFISHING_HOLES", _columnsIceholes, _foreignKeysIceholes, _indicesIceholes);
        final TableInfo _existingIceholes = TableInfo.read(_db, "ICEFISHING_HOLES");
        if (! _infoIceholes.equals(_existingIceholes)) {
          return new RoomOpenHelper.ValidationResult(false, "ICEFISHING_HOLES(eu.eldenia.app.storage.data.database.entity.PrireTiaEntity).\n"
                  + " Expected:\n" + _infoIceholes + "\n"
                  + " Found:\n" + _existingIceholes);
        }
        final HashMap<String, TableInfo.Column> _columnsCompressiondata = new HashMap<String, TableInfo.Column>(2);
        _columnsCompressiondata.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompressiondata.put("uncompressed", new TableInfo.Column("uncompressed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCompressiondata = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCompressiondata = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCompressiondata = new TableInfo("COMPRESSION_DATA", _columnsCompressiondata, _foreignKeysCompressiondata, _indicesCompressiondata);
        final TableInfo _existingCompressiondata = TableInfo.read(_db, "COMPRESSION_DATA");
        if (! _infoCompressiondata.equals(_existingCompressiondata)) {
          return new RoomOpenHelper.ValidationResult(false, "COMPRESSION_DATA(eu.eldenia.app.storage.data.database.entity.CompressionDataEntity).\n"
                  + " Expected:\n" + _infoCompressiondata + "\n"
                  + " Found:\n" + _existingCompressiondata);
        }
        final HashMap<String, TableInfo.Column> _columnsWelmeNoActions = new HashMap<String, TableInfo.Column>(6);
        _columnsWelmeNoActions.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelmeNoActions.put("action", new TableInfo.Column("action", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelmeNoActions.put("location", new TableInfo.Column("location", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelmeNoActions.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelmeNoActions.put("origin", new TableInfo.Column("origin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelmeNoActions.put("value", new TableInfo.Column("value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWelmeNoActions = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the referenced table, ON DELETE action, ON UPDATE action, local
        // columns and referenced columns. They must match the REFERENCES clause in
        // createAllTables.
        _foreignKeysWelmeNoActions.add(new TableInfo.ForeignKey("LOCATION", "NO ACTION", "NO ACTION", Arrays.asList("location"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesWelmeNoActions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWelmeNoActions = new TableInfo("BAIT_BOAT_ACTION", _columnsWelmeNoActions, _foreignKeysWelmeNoActions, _indicesWelmeNoActions);
        final TableInfo _existingWelmeNoActions = TableInfo.read(_db, "BAIT_BOAT_ACTION");
        if (! _infoWelmeNoActions.equals(_existingWelmeNoActions)) {
          return new RoomOpenHelper.ValidationResult(false, "BAIT_BOAT_ACTION(eu.eldenia.app.storage.data.database.entity.WelmeNoActionEntity).\n"
                  + " Expected:\n" + _infoWelmeNoActions + "\n"
                  + " Found:\n" + _existingWelmeNoActions);
        }
        final HashMap<String, TableInfo.Column> _columnsWelmeNoMissions = new HashMap<String, TableInfo.Column>(5);
        _columnsWelmeNoMissions.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelmeNoMissions.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelmeNoMissions.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelmeNoMissions.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelmeNoMissions.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWelmeNoMissions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWelmeNoMissions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWelmeNoMissions = new TableInfo("BAIT_BOAT_MISSION", _columnsWelmeNoMissions, _foreignKeysWelmeNoMissions, _indicesWelmeNoMissions);
        final TableInfo _existingWelmeNoMissions = TableInfo.read(_db, "BAIT_BOAT_MISSION");
        if (! _infoWelmeNoMissions.equals(_existingWelmeNoMissions)) {
          return new RoomOpenHelper.ValidationResult(false, "BAIT_BOAT_MISSION(eu.eldenia.app.storage.data.database.entity.WelmeNoMissionEntity).\n"
                  + " Expected:\n" + _infoWelmeNoMissions + "\n"
                  + " Found:\n" + _existingWelmeNoMissions);
        }
        final HashMap<String, TableInfo.Column> _columnsWelmeNoState = new HashMap<String, TableInfo.Column>(14);
        _columnsWelmeNoState.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelmeNoState.put("connectionQuality", new TableInfo.Column("connectionQuality", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelmeNoState.put("speed", new TableInfo.Column("speed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelmeNoState.put("hdop", new TableInfo.Column("hdop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelmeNoState.put("direction", new TableInfo.Column("direction", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelmeNoState.put("controlState", new TableInfo.Column("controlState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelmeNoState.put("location", new TableInfo.Column("location", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelmeNoState.put("userLocation", new TableInfo.Column("userLocation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelmeNoState.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelmeNoState.put("isInWater", new TableInfo.Column("isInWater", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelmeNoState.put("targetPointIndex", new TableInfo.Column("targetPointIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelmeNoState.put("temperature", new TableInfo.Column("temperature", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelmeNoState.put("GPSStatus", new TableInfo.Column("GPSStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelmeNoState.put("hasHomePointSet", new TableInfo.Column("hasHomePointSet", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWelmeNoState = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysWelmeNoState.add(new TableInfo.ForeignKey("LOCATION", "NO ACTION", "NO ACTION", Arrays.asList("location"), Arrays.asList("_id")));
        // Two keys point to the same table. They stay distinct in the set because their local
        // column lists differ.
        _foreignKeysWelmeNoState.add(new TableInfo.ForeignKey("LOCATION", "NO ACTION", "NO ACTION", Arrays.asList("userLocation"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesWelmeNoState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWelmeNoState = new TableInfo("BAIT_BOAT_STATE", _columnsWelmeNoState, _foreignKeysWelmeNoState, _indicesWelmeNoState);
        final TableInfo _existingWelmeNoState = TableInfo.read(_db, "BAIT_BOAT_STATE");
        if (! _infoWelmeNoState.equals(_existingWelmeNoState)) {
          return new RoomOpenHelper.ValidationResult(false, "BAIT_BOAT_STATE(eu.eldenia.app.storage.data.database.entity.WelmeNoStateEntity).\n"
                  + " Expected:\n" + _infoWelmeNoState + "\n"
                  + " Found:\n" + _existingWelmeNoState);
        }
        final HashMap<String, TableInfo.Column> _columnsMissionPoint = new HashMap<String, TableInfo.Column>(6);
        _columnsMissionPoint.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissionPoint.put("pathIndex", new TableInfo.Column("pathIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissionPoint.put("location", new TableInfo.Column("location", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissionPoint.put("reachedTime", new TableInfo.Column("reachedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissionPoint.put("markId", new TableInfo.Column("markId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissionPoint.put("missionId", new TableInfo.Column("missionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMissionPoint = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysMissionPoint.add(new TableInfo.ForeignKey("LOCATION", "NO ACTION", "NO ACTION", Arrays.asList("location"), Arrays.asList("_id")));
        _foreignKeysMissionPoint.add(new TableInfo.ForeignKey("BAIT_BOAT_MISSION", "NO ACTION", "NO ACTION", Arrays.asList("missionId"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesMissionPoint = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMissionPoint = new TableInfo("MISSION_POINT", _columnsMissionPoint, _foreignKeysMissionPoint, _indicesMissionPoint);
        final TableInfo _existingMissionPoint = TableInfo.read(_db, "MISSION_POINT");
        if (! _infoMissionPoint.equals(_existingMissionPoint)) {
          return new RoomOpenHelper.ValidationResult(false, "MISSION_POINT(eu.eldenia.app.storage.data.database.entity.WelmeNoMissionPointEntity).\n"
                  + " Expected:\n" + _infoMissionPoint + "\n"
                  + " Found:\n" + _existingMissionPoint);
        }
        final HashMap<String, TableInfo.Column> _columnsMissionPointActions = new HashMap<String, TableInfo.Column>(3);
        _columnsMissionPointActions.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissionPointActions.put("action", new TableInfo.Column("action", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissionPointActions.put("missionPointId", new TableInfo.Column("missionPointId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMissionPointActions = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMissionPointActions.add(new TableInfo.ForeignKey("MISSION_POINT", "NO ACTION", "NO ACTION", Arrays.asList("missionPointId"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesMissionPointActions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMissionPointActions = new TableInfo("MISSION_POINT_ACTIONS", _columnsMissionPointActions, _foreignKeysMissionPointActions, _indicesMissionPointActions);
        final TableInfo _existingMissionPointActions = TableInfo.read(_db, "MISSION_POINT_ACTIONS");
        if (! _infoMissionPointActions.equals(_existingMissionPointActions)) {
          return new RoomOpenHelper.ValidationResult(false, "MISSION_POINT_ACTIONS(eu.eldenia.app.storage.data.database.entity.WelmeNoMissionPointActionsEntity).\n"
                  + " Expected:\n" + _infoMissionPointActions + "\n"
                  + " Found:\n" + _existingMissionPointActions);
        }
        final HashMap<String, TableInfo.Column> _columnsSettingsLog = new HashMap<String, TableInfo.Column>(5);
        _columnsSettingsLog.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsLog.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsLog.put("fromValue", new TableInfo.Column("fromValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsLog.put("toValue", new TableInfo.Column("toValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsLog.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettingsLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettingsLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettingsLog = new TableInfo("SETTINGS_LOG", _columnsSettingsLog, _foreignKeysSettingsLog, _indicesSettingsLog);
        final TableInfo _existingSettingsLog = TableInfo.read(_db, "SETTINGS_LOG");
        if (! _infoSettingsLog.equals(_existingSettingsLog)) {
          return new RoomOpenHelper.ValidationResult(false, "SETTINGS_LOG(eu.eldenia.app.storage.data.database.entity.SettingsLogEntity).\n"
                  + " Expected:\n" + _infoSettingsLog + "\n"
                  + " Found:\n" + _existingSettingsLog);
        }
        final HashMap<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(3);
        _columnsLocation.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocation = new TableInfo("LOCATION", _columnsLocation, _foreignKeysLocation, _indicesLocation);
        final TableInfo _existingLocation = TableInfo.read(_db, "LOCATION");
        if (! _infoLocation.equals(_existingLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "LOCATION(eu.eldenia.app.storage.data.database.entity.LocationEntity).\n"
                  + " Expected:\n" + _infoLocation + "\n"
                  + " Found:\n" + _existingLocation);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "95a0d80a511e1ae72e40509f3c4d1193", "b3a633e6e3eb6eb363de68ba7a7ad995");
    // configuration.name becomes the database file name. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The SQLite implementation is chosen by the factory carried in configuration, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty. Observers are notified
    // only for the twelve names listed, so a new table must be added here as well.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "META_DATA","SONAR_DATA","BATHYMETRY_DATA","ICEFISHING_HOLES","COMPRESSION_DATA","BAIT_BOAT_ACTION","BAIT_BOAT_MISSION","BAIT_BOAT_STATE","MISSION_POINT","MISSION_POINT_ACTIONS","SETTINGS_LOG","LOCATION");
  }

  // Empties every table in one transaction, then checkpoints and compacts the file.
  @Override
  public void clearAllTables() {
    // This throws on the main thread unless main-thread queries are allowed, since the deletes and
    // VACUUM below can take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `META_DATA`");
      _db.execSQL("DELETE FROM `SONAR_DATA`");
      _db.execSQL("DELETE FROM `BATHYMETRY_DATA`");
      _db.execSQL("DELETE FROM `ICEFISHING_HOLES`");
      _db.execSQL("DELETE FROM `COMPRESSION_DATA`");
      _db.execSQL("DELETE FROM `BAIT_BOAT_ACTION`");
      _db.execSQL("DELETE FROM `BAIT_BOAT_MISSION`");
      _db.execSQL("DELETE FROM `BAIT_BOAT_STATE`");
      _db.execSQL("DELETE FROM `MISSION_POINT_ACTIONS`");
      _db.execSQL("DELETE FROM `MISSION_POINT`");
      _db.execSQL("DELETE FROM `SETTINGS_LOG`");
      _db.execSQL("DELETE FROM `LOCATION`");
      // This is skipped if any DELETE throws, and endTransaction then rolls back all of them. The
      // tables end up either all cleared or all untouched.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs after endTransaction so the committed deletes move from the write-ahead log into
      // the main file before VACUUM. The cursor is closed at once because only the side effect is
      // wanted. This and the VACUUM step run even when a DELETE threw and the transaction rolled
      // back.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction. If the caller already held an outer transaction,
      // endTransaction only closed the nested one, so the file is not compacted here.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO type to the type converters its implementation needs.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MetaDataDao.class, MetaDataDaoImpl.getRequiredConverters());
    // Each key is the type a getter returns, and each value comes from the class that getter
    // creates. For example, SessionDao pairs with SonarDataDaoImpl from syncDao(). Keep the pairs
    // in step when a getter changes.
    _typeConvertersMap.put(SessionDao.class, SonarDataDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BathymetryDao.class, BathymetryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(IceFishingHoleDao.class, IceFishingHoleDaoImpl.getRequiredConverters());
    // IdListSource pairs with CompressionDataDao because noteDao() creates that class.
    _typeConvertersMap.put(IdListSource.class, CompressionDataDao.getRequiredConverters());
    _typeConvertersMap.put(MissionDao.class, MissionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ActionDao.class, ActionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WelmeNoStateDao.class, WelmeNoStateDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MissionPointDao.class, MissionPointDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PointActionDao.class, PointActionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SettingsLogDao.class, SettingsLogDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LocationDao.class, LocationDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are declared, so the set is empty.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so any version change must be handled outside this list.
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation. The unlocked read of the volatile field avoids locking once it
  // is set. The second check under the lock stops two threads from each creating an instance.
  // Every getter below follows this pattern with its own field.
  @Override
  public MetaDataDao tagDao() {
    if (sonarDataDao != null) {
      return sonarDataDao;
    } else {
      synchronized(this) {
        if(sonarDataDao == null) {
          sonarDataDao = new MetaDataDaoImpl(this);
        }
        return sonarDataDao;
      }
    }
  }

  @Override
  public SessionDao syncDao() {
    if (welmeNoMissionDao != null) {
      return welmeNoMissionDao;
    } else {
      synchronized(this) {
        if(welmeNoMissionDao == null) {
          welmeNoMissionDao = new SonarDataDaoImpl(this);
        }
        return welmeNoMissionDao;
      }
    }
  }

  @Override
  public BathymetryDao layerDao() {
    if (missionPointDao != null) {
      return missionPointDao;
    } else {
      synchronized(this) {
        if(missionPointDao == null) {
          missionPointDao = new BathymetryDaoImpl(this);
        }
        return missionPointDao;
      }
    }
  }

  @Override
  public IceFishingHoleDao photoDao() {
    if (settingsLogDao != null) {
      return settingsLogDao;
    } else {
      synchronized(this) {
        if(settingsLogDao == null) {
          settingsLogDao = new IceFishingHoleDaoImpl(this);
        }
        return settingsLogDao;
      }
    }
  }

  @Override
  public IdListSource noteDao() {
    if (welmeNoStateDao != null) {
      return welmeNoStateDao;
    } else {
      synchronized(this) {
        if(welmeNoStateDao == null) {
          welmeNoStateDao = new CompressionDataDao(this);
        }
        return welmeNoStateDao;
      }
    }
  }

  @Override
  public MissionPointDao trackDao() {
    if (metaDataDao != null) {
      return metaDataDao;
    } else {
      synchronized(this) {
        if(metaDataDao == null) {
          metaDataDao = new MissionPointDaoImpl(this);
        }
        return metaDataDao;
      }
    }
  }

  @Override
  public MissionDao sessionDao() {
    if (compressionDataDao != null) {
      return compressionDataDao;
    } else {
      synchronized(this) {
        if(compressionDataDao == null) {
          compressionDataDao = new MissionDaoImpl(this);
        }
        return compressionDataDao;
      }
    }
  }

  @Override
  public ActionDao scanDao() {
    if (welmeNoActionDao != null) {
      return welmeNoActionDao;
    } else {
      synchronized(this) {
        if(welmeNoActionDao == null) {
          welmeNoActionDao = new ActionDaoImpl(this);
        }
        return welmeNoActionDao;
      }
    }
  }

  @Override
  public WelmeNoStateDao markerDao() {
    if (bathymetryDataDao != null) {
      return bathymetryDataDao;
    } else {
      synchronized(this) {
        if(bathymetryDataDao == null) {
          bathymetryDataDao = new WelmeNoStateDaoImpl(this);
        }
        return bathymetryDataDao;
      }
    }
  }

  @Override
  public PointActionDao pageDao() {
    if (prireTiaDao != null) {
      return prireTiaDao;
    } else {
      synchronized(this) {
        if(prireTiaDao == null) {
          prireTiaDao = new PointActionDaoImpl(this);
        }
        return prireTiaDao;
      }
    }
  }

  @Override
  public SettingsLogDao uploadDao() {
    if (missionPointActionsDao != null) {
      return missionPointActionsDao;
    } else {
      synchronized(this) {
        if(missionPointActionsDao == null) {
          missionPointActionsDao = new SettingsLogDaoImpl(this);
        }
        return missionPointActionsDao;
      }
    }
  }

  @Override
  public LocationDao settingDao() {
    if (locationDao != null) {
      return locationDao;
    } else {
      synchronized(this) {
        if(locationDao == null) {
          locationDao = new LocationDaoImpl(this);
        }
        return locationDao;
      }
    }
  }
}
