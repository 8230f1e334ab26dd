/*
 * Room database implementation for an agreements table at schema version 1. createOpenHelper wraps
 * a RoomOpenHelper delegate that creates, drops and validates the table and forwards create, open
 * and destructive-migration events to the registered callbacks. createInvalidationTracker watches
 * the agreements table so observers re-query after writes. agreementDao hands out one lazily
 * created AgreementDao.
 */
package eu.eldenia.features.authentication.data.db;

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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.agreement4.AgreementDao;
import app.agreement4.AgreementDaoImpl;

public final class AgreementsDatabase_Impl extends AgreementsDatabase  {

 public volatile AgreementDao _agreementDao;

 @Override
 public SupportSQLiteOpenHelper
 createOpenHelper(DatabaseConfiguration config) {
  // Version 1 is passed to the delegate. The first hash string after the delegate matches the one
  // createAllTables writes into room_master_table, and Room compares them on open to detect a
  // stored schema that differs from this one.
  final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
   @Override
   public void createAllTables(SupportSQLiteDatabase db) {
    // Nullability here must agree with onValidateSchema: status, channels and signedOn allow NULL,
    // the other columns are NOT NULL, and id is the primary key.
    db.execSQL("CREATE TABLE IF NOT EXISTS `agreements` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `text` TEXT NOT NULL, `mandatory` INTEGER NOT NULL, `status` TEXT, `channels` TEXT, `signedOn` TEXT, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE keeps one row under the fixed key, so writing the identity hash again
    // replaces that row instead of failing.
    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1fe7454c1019b6b8bdfc4d70730a4c93')");
   }

   @Override
   public void dropAllTables(SupportSQLiteDatabase db) {
    db.execSQL("DROP TABLE IF EXISTS `agreements`");
    // Callbacks learn of a destructive migration only after the table has been dropped.
    List<? extends RoomDatabase.Callback> _callbacks = AgreementsDatabase_Impl.this.mCallbacks;
    if (_callbacks != null) {
     for (RoomDatabase.Callback _callback : _callbacks) {
      _callback.onDestructiveMigration(db);
     }
    }
   }

   @Override
   public void onCreate(SupportSQLiteDatabase db) {
    List<? extends RoomDatabase.Callback> _callbacks = AgreementsDatabase_Impl.this.mCallbacks;
    if (_callbacks != null) {
     for (RoomDatabase.Callback _callback : _callbacks) {
      _callback.onCreate(db);
     }
    }
   }

   @Override
   public void onOpen(SupportSQLiteDatabase db) {
    // The database is stored and the invalidation tracker is set up before the callbacks run, so a
    // callback that queries or observes already works.
    mDatabase = db;
    internalInitInvalidationTracker(db);
    List<? extends RoomDatabase.Callback> _callbacks = AgreementsDatabase_Impl.this.mCallbacks;
    if (_callbacks != null) {
     for (RoomDatabase.Callback _callback : _callbacks) {
      _callback.onOpen(db);
     }
    }
   }

   @Override
   public void onPreMigrate(SupportSQLiteDatabase db) {
    DBUtil.dropFtsSyncTriggers(db);
   }

   @Override
   public void onPostMigrate(SupportSQLiteDatabase db) {
   }

   @Override
   public RoomOpenHelper.ValidationResult onValidateSchema(
       SupportSQLiteDatabase db) {
    // Expected layout: capacity 9 fits the nine columns, and the 1 on id marks primary-key
    // position 1, while 0 means a column is not part of the key.
    final HashMap<String, TableInfo.Column> _columnsAgreements = new HashMap<String, TableInfo.Column>(9);
    _columnsAgreements.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAgreements.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAgreements.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAgreements.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAgreements.put("mandatory", new TableInfo.Column("mandatory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAgreements.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAgreements.put("channels", new TableInfo.Column("channels", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAgreements.put("signedOn", new TableInfo.Column("signedOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAgreements.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysAgreements = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesAgreements = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoAgreements = new TableInfo("agreements", _columnsAgreements, _foreignKeysAgreements, _indicesAgreements);
    final TableInfo _existingAgreements = TableInfo.read(db, "agreements");
    // Any difference in columns, types, nullability, keys or indices fails validation, and the
    // message lists both the expected and the found layout.
    if (!_infoAgreements.equals(_existingAgreements)) {
     return new RoomOpenHelper.ValidationResult(false, "agreements(eu.eldenia.features.authentication.data.model.AgreementModel).\n"
             + " Expected:\n" + _infoAgreements + "\n"
             + " Found:\n" + _existingAgreements);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
   }
  }, "1fe7454c1019b6b8bdfc4d70730a4c93", "25c359f410bc51b5ac7dd92366ce40c2");
  final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
  final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
  return _helper;
 }

 @Override
 public InvalidationTracker createInvalidationTracker() {
  final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
  final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
  // There are no shadow tables or views, so the tracker observes only the agreements table.
  return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "agreements");
 }

 @Override
 public void clearAllTables() {
  super.assertNotMainThread();
  final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
  try {
   // The delete runs in a transaction, and endTransaction in finally rolls it back if
   // setTransactionSuccessful was never reached.
   super.beginTransaction();
   _db.execSQL("DELETE FROM `agreements`");
   super.setTransactionSuccessful();
  } finally {
   super.endTransaction();
   // After the transaction ends, a full WAL checkpoint writes pending pages into the main file.
   // VACUUM, which SQLite refuses inside a transaction, runs only when no outer transaction is
   // still open.
   _db.query("PRAGMA wal_checkpoint(FULL)").close();
   if (!_db.inTransaction()) {
    _db.execSQL("VACUUM");
   }
  }
 }

 @Override
 public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
  final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
  // Reports the type converters the DAO needs, so Room can check that they were supplied.
  _typeConvertersMap.put(AgreementDao.class, AgreementDaoImpl.getTypeConverters());
  return _typeConvertersMap;
 }

 @Override
 public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
  final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
  return _autoMigrationSpecsSet;
 }

 @Override
 public List<Migration> getAutoMigrations(
     Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
  return new ArrayList<>();
 }

 @Override
 public AgreementDao agreementDao() {
  // Double-checked locking: the volatile field lets the fast path read without a lock, and the
  // second null check inside synchronized keeps two threads from each creating a DAO.
  if (_agreementDao != null) {
   return _agreementDao;
  } else {
   synchronized(this) {
    if(_agreementDao == null) {
     _agreementDao = new AgreementDaoImpl(this);
    }
    return _agreementDao;
   }
  }
 }
}
