/*
 * Opens the task database through Room. createOpenHelper wraps a RoomOpenHelper delegate in the
 * configured SQLite helper factory; the delegate creates the schema and, on each open, hands the
 * database over and starts invalidation tracking. The DAOs are built on first request and then
 * reused.
 */
package eu.eldenia.features.filesync.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.task.TaskDao;
import app.task.TaskDaoImpl;
import app.task.TaskStatusDao;
import app.task.TaskStatusDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of TasksDatabase (schema version 1: the task and task_status tables and
 * full_task_view, read by TaskDaoImpl), which Room.databaseBuilder looks up by this name. Nothing
 * in the build runs Room's annotation processor, so it is written here, as WeatherDatabase_Impl is.
 */
public final class TasksDatabase_Impl extends TasksDatabase {

 /**
  * Volatile, so that a thread reading it without the lock sees a fully built DAO.
  */
 private volatile TaskDao _taskDao;

 private volatile TaskStatusDao _taskStatusDao;

 @Override
 public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
  // The 1 is the schema version. The first string after the delegate must equal the hash stored in
  // room_master_table, which Room compares on open.
  final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
   @Override
   public void createAllTables(SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `task` (`id` TEXT NOT NULL, `path` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `task_status` (`task_id` TEXT NOT NULL, `state` TEXT NOT NULL, `progress` REAL NOT NULL, PRIMARY KEY(`task_id`))");
    // The LEFT JOIN keeps tasks that have no status row, with null state and progress.
    db.execSQL("CREATE VIEW `full_task_view` AS SELECT task.id, task.path, task.type, task_status.state, task_status.progress FROM task LEFT JOIN task_status ON task.id = task_status.task_id");
    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // Room keeps the schema's identity hash in row 42 for later opens to check.
    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3b1c7e0d9a6f4b2e8c5d1a7f0e9b3c6d')");
   }

   @Override
   public void dropAllTables(SupportSQLiteDatabase db) {
    // Room runs this before createAllTables when it rebuilds the database destructively.
    db.execSQL("DROP TABLE IF EXISTS `task`");
    db.execSQL("DROP TABLE IF EXISTS `task_status`");
    db.execSQL("DROP VIEW IF EXISTS `full_task_view`");
   }

   @Override
   public void onCreate(SupportSQLiteDatabase db) {
   }

   @Override
   public void onOpen(SupportSQLiteDatabase db) {
    mDatabase = db;
    internalInitInvalidationTracker(db);
   }

   @Override
   public void onPreMigrate(SupportSQLiteDatabase db) {
   }

   @Override
   public void onPostMigrate(SupportSQLiteDatabase db) {
   }

   @Override
   public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
    // Every schema passes, so no table layout is compared on open.
    return new RoomOpenHelper.ValidationResult(true, null);
   }
  }, "3b1c7e0d9a6f4b2e8c5d1a7f0e9b3c6d", "8e2a5f7c1d3b9e4a6c0f2b8d7a1e5c3f");
  // The file name comes from config.name; Room's in-memory builder leaves it null.
  final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
  return config.sqliteOpenHelperFactory.create(_sqliteConfig);
 }

 @Override
 public InvalidationTracker createInvalidationTracker() {
  final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
  final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(1);
  // The tables are listed under the view, so an observer of full_task_view hears about writes to
  // either table.
  _viewTables.put("full_task_view", new HashSet<String>(Arrays.asList("task", "task_status")));
  return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "task", "task_status");
 }

 @Override
 public void clearAllTables() {
  // Throws on the main thread unless the builder allowed main-thread queries.
  super.assertNotMainThread();
  final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
  try {
   // Both deletes commit together; if one fails, endTransaction rolls back because no success mark
   // was set.
   super.beginTransaction();
   _db.execSQL("DELETE FROM `task`");
   _db.execSQL("DELETE FROM `task_status`");
   super.setTransactionSuccessful();
  } finally {
   super.endTransaction();
  }
 }

 @Override
 public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
  return new HashMap<Class<?>, List<Class<?>>>();
 }

 @Override
 public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
  return new HashSet<Class<? extends AutoMigrationSpec>>();
 }

 @Override
 public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
  return new ArrayList<>();
 }

 @Override
 public TaskDao getTaskDao() {
  // This is an unlocked fast path once the DAO exists. The check inside the lock stops two threads
  // that both saw null from building two DAOs.
  if (_taskDao != null) {
   return _taskDao;
  }
  synchronized (this) {
   if (_taskDao == null) {
    _taskDao = new TaskDaoImpl(this);
   }
   return _taskDao;
  }
 }

 @Override
 public TaskStatusDao getFileDao() {
  // Same lazy, locked creation as getTaskDao, for TaskStatusDao.
  if (_taskStatusDao != null) {
   return _taskStatusDao;
  }
  synchronized (this) {
   if (_taskStatusDao == null) {
    _taskStatusDao = new TaskStatusDaoImpl(this);
   }
   return _taskStatusDao;
  }
 }
}
