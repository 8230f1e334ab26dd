/*
 * Defines the SQLite schema for fish, map boundaries, baits, techniques and their translations,
 * and wires it into Room's open sequence. createOpenHelper gives RoomOpenHelper a delegate whose
 * callbacks create, drop, open and validate the eight tables. Each open records the database,
 * turns on foreign keys and starts the invalidation tracker for the eight tables named in
 * createInvalidationTracker. clearAllTables empties every table in one transaction, then
 * checkpoints and vacuums. Three DAO accessors each build one implementation lazily and cache it
 * in a volatile field. The CREATE statements, the expected TableInfo objects and the identity hash
 * must describe the same schema, because migrated databases are checked against the TableInfo
 * objects.
 */
package eu.eldenia.features.marks.data.database;

import androidx.annotation.NonNull;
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

import app.zalsadex.AutoMigrationSpec3;
import app.zalsadex.BaitDao;
import app.zalsadex.BaitDaoImpl;
import app.zalsadex.FishSearchDao;
import app.zalsadex.FishSearchDaoImpl;
import app.zalsadex.MarkDao;
import app.zalsadex.Migration1To2;
import app.zalsadex.Migration2To3;
import app.zalsadex.TechniqueDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete Room database: supplies the open helper, the invalidation tracker, table clearing,
 * converter and migration lists, and the cached DAO instances declared by FishingDatabase.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FishingDatabase_Impl extends FishingDatabase {
  // Holds the FishSearchDaoImpl returned by fishingTechniqueDao; it stays null until the first
  // call, and volatile makes an instance set under the lock visible to threads that read it
  // without the lock.
  public volatile FishSearchDao baitDao;

  // Holds the BaitDaoImpl returned by mapBoundaryDao, created on first use under the same
  // double-checked locking as the other DAO fields.
  public volatile BaitDao fishDao;

  // Holds the TechniqueDaoImpl returned by fishingBaitDao, typed as MarkDao and created lazily
  // like the other two fields.
  public volatile MarkDao techniqueDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate is built for schema version 4; the two strings after it are the identity hash
    // and the legacy hash that RoomOpenHelper compares with the value stored in room_master_table
    // when the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Links a fish to a map boundary with a per-pair search priority; search_priority is
        // nullable and falls back to 100 only when an insert leaves it out.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fish_map_boundary_priority` (`id` INTEGER NOT NULL, `fish_id` INTEGER NOT NULL, `map_boundary_id` INTEGER NOT NULL, `search_priority` INTEGER DEFAULT 100, PRIMARY KEY(`id`))");
        // Composite index whose column order and sort directions must match the Index entry in
        // onValidateSchema, or validation of a migrated database fails.
        db.execSQL("CREATE INDEX IF NOT EXISTS `fish_map_boundary_priority_index` ON `fish_map_boundary_priority` (`fish_id` ASC, `map_boundary_id` ASC, `search_priority` DESC)");
        // Allows only one row per fish and boundary pair; a second row with the same pair breaks
        // the constraint, and what happens then depends on the conflict strategy of the insert
        // that caused it.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `fish_map_boundary_unique_index` ON `fish_map_boundary_priority` (`fish_id`, `map_boundary_id`)");
        // The center and bounding coordinates are nullable REAL columns, so a boundary can exist
        // without a location; name and type are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `map_boundary` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `center_longitude` REAL, `center_latitude` REAL, `bound_min_longitude` REAL, `bound_min_latitude` REAL, `bound_max_longitude` REAL, `bound_max_latitude` REAL, `type` TEXT NOT NULL, `size_priority` INTEGER, PRIMARY KEY(`id`))");
        // Three indexes on map_boundary cover the center point, the bounding box corners and
        // size_priority in descending order.
        db.execSQL("CREATE INDEX IF NOT EXISTS `map_boundaries_center_index` ON `map_boundary` (`center_longitude`, `center_latitude`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `map_boundary_index` ON `map_boundary` (`bound_min_longitude`, `bound_min_latitude`, `bound_max_longitude`, `bound_max_latitude`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `map_boundary_priority_index` ON `map_boundary` (`size_priority` DESC)");
        // One row per fish and language, which the unique index below enforces; name is required
        // while description and slug may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fish_translations` (`id` INTEGER NOT NULL, `fish_id` INTEGER NOT NULL, `language_code` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `slug` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `fish_translations_language_unique_index` ON `fish_translations` (`fish_id`, `language_code`)");
        // default_search_priority also defaults to 100 and is indexed in descending order,
        // matching the per-boundary priority table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fish` (`id` INTEGER NOT NULL, `default_search_priority` INTEGER DEFAULT 100, `photo_url` TEXT, `default_name` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `fish_search_priority_index` ON `fish` (`default_search_priority` DESC)");
        // parent_id is a plain nullable integer with no foreign key, so the parent link between
        // baits is not checked by SQLite.
        db.execSQL("CREATE TABLE IF NOT EXISTS `baits` (`id` INTEGER NOT NULL, `code` TEXT NOT NULL, `created_on` TEXT NOT NULL, `icon_path` TEXT, `parent_id` INTEGER, PRIMARY KEY(`id`))");
        // The bait_id reference is enforced only on connections where foreign keys are switched
        // on, which onOpen does for each connection it opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bait_translations` (`id` INTEGER NOT NULL, `bait_id` INTEGER NOT NULL, `language_code` TEXT NOT NULL, `name` TEXT, `order_no` INTEGER, `created_on` TEXT NOT NULL, `updated_on` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`bait_id`) REFERENCES `baits`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `techniques` (`id` INTEGER NOT NULL, `code` TEXT NOT NULL, `created_on` TEXT NOT NULL, `icon_path` TEXT, `parent_id` INTEGER, PRIMARY KEY(`id`))");
        // Same layout as bait_translations, with technique_id pointing at techniques.
        db.execSQL("CREATE TABLE IF NOT EXISTS `technique_translations` (`id` INTEGER NOT NULL, `technique_id` INTEGER NOT NULL, `language_code` TEXT NOT NULL, `name` TEXT, `order_no` INTEGER, `created_on` TEXT NOT NULL, `updated_on` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`technique_id`) REFERENCES `techniques`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Room's bookkeeping table; it is created together with the schema so that a new database
        // carries its identity hash from the start.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A fixed row id combined with INSERT OR REPLACE keeps exactly one row; the stored hash
        // equals the identity hash passed to RoomOpenHelper, and if the two differ the open is
        // rejected.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '43784515004b15a19186973d08b722f2')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs when Room recreates the database instead of migrating it; every app table goes,
        // while room_master_table stays and is overwritten later by createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `fish_map_boundary_priority`");
        db.execSQL("DROP TABLE IF EXISTS `map_boundary`");
        db.execSQL("DROP TABLE IF EXISTS `fish_translations`");
        db.execSQL("DROP TABLE IF EXISTS `fish`");
        db.execSQL("DROP TABLE IF EXISTS `baits`");
        db.execSQL("DROP TABLE IF EXISTS `bait_translations`");
        db.execSQL("DROP TABLE IF EXISTS `techniques`");
        db.execSQL("DROP TABLE IF EXISTS `technique_translations`");
        // mCallbacks is read once into a local and may be null when no callbacks were registered
        // on the builder, hence the check before looping.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Each callback learns that all data was discarded, after the tables have already been
            // dropped.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Only notifies registered callbacks; creating the tables is handled by createAllTables, not
      // here.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database is stored before any other step so that the invalidation tracker and
        // callbacks running later in this method already see it.
        mDatabase = db;
        // SQLite keeps foreign key enforcement off by default and sets it per connection, so it
        // must be switched on at every open for the REFERENCES clauses to take effect.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares change tracking for the tables listed in createInvalidationTracker; observers
        // get no change notices before this step.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes any full-text sync triggers before migrations alter tables; no FTS table is
        // declared in this schema.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks the eight tables in a fixed order: for each, an expected TableInfo is built, the
      // real one is read from the database and the two are compared. The first mismatch returns a
      // failing result that names the table and entity class and prints the expected and found
      // layouts, which makes RoomOpenHelper refuse the database.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsFishMapBoundaryPriority = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, SQL type, not-null, position in the primary key (1 for the
        // only key column, 0 for the others), default value text and origin.
        _columnsFishMapBoundaryPriority.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFishMapBoundaryPriority.put("fish_id", new TableInfo.Column("fish_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFishMapBoundaryPriority.put("map_boundary_id", new TableInfo.Column("map_boundary_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default text "100" mirrors DEFAULT 100 in the CREATE statement; not-null is false
        // because that column definition has no NOT NULL.
        _columnsFishMapBoundaryPriority.put("search_priority", new TableInfo.Column("search_priority", "INTEGER", false, 0, "100", TableInfo.CREATED_FROM_ENTITY));
        // An empty set means the table must have no foreign keys; an existing table that carried
        // one would not be equal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFishMapBoundaryPriority = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFishMapBoundaryPriority = new HashSet<TableInfo.Index>(2);
        _indicesFishMapBoundaryPriority.add(new TableInfo.Index("fish_map_boundary_priority_index", false, Arrays.asList("fish_id", "map_boundary_id", "search_priority"), Arrays.asList("ASC", "ASC", "DESC")));
        _indicesFishMapBoundaryPriority.add(new TableInfo.Index("fish_map_boundary_unique_index", true, Arrays.asList("fish_id", "map_boundary_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoFishMapBoundaryPriority = new TableInfo("fish_map_boundary_priority", _columnsFishMapBoundaryPriority, _foreignKeysFishMapBoundaryPriority, _indicesFishMapBoundaryPriority);
        final TableInfo _existingFishMapBoundaryPriority = TableInfo.read(db, "fish_map_boundary_priority");
        // For example, a database from an earlier version that lacked search_priority yields a
        // found layout with three columns, equals fails and the open stops with this message.
        if (!_infoFishMapBoundaryPriority.equals(_existingFishMapBoundaryPriority)) {
          return new RoomOpenHelper.ValidationResult(false, "fish_map_boundary_priority(eu.eldenia.features.marks.data.database.FishMapBoundaryPriority).\n"
                  + " Expected:\n" + _infoFishMapBoundaryPriority + "\n"
                  + " Found:\n" + _existingFishMapBoundaryPriority);
        }
        // The capacity hints match the column counts of each table: ten here, six for
        // fish_translations, four for fish, five for baits and techniques, and seven for both
        // translation tables.
        final HashMap<String, TableInfo.Column> _columnsMapBoundary = new HashMap<String, TableInfo.Column>(10);
        _columnsMapBoundary.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapBoundary.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapBoundary.put("center_longitude", new TableInfo.Column("center_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapBoundary.put("center_latitude", new TableInfo.Column("center_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapBoundary.put("bound_min_longitude", new TableInfo.Column("bound_min_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapBoundary.put("bound_min_latitude", new TableInfo.Column("bound_min_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapBoundary.put("bound_max_longitude", new TableInfo.Column("bound_max_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapBoundary.put("bound_max_latitude", new TableInfo.Column("bound_max_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapBoundary.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapBoundary.put("size_priority", new TableInfo.Column("size_priority", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMapBoundary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMapBoundary = new HashSet<TableInfo.Index>(3);
        _indicesMapBoundary.add(new TableInfo.Index("map_boundaries_center_index", false, Arrays.asList("center_longitude", "center_latitude"), Arrays.asList("ASC", "ASC")));
        _indicesMapBoundary.add(new TableInfo.Index("map_boundary_index", false, Arrays.asList("bound_min_longitude", "bound_min_latitude", "bound_max_longitude", "bound_max_latitude"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        _indicesMapBoundary.add(new TableInfo.Index("map_boundary_priority_index", false, Arrays.asList("size_priority"), Arrays.asList("DESC")));
        final TableInfo _infoMapBoundary = new TableInfo("map_boundary", _columnsMapBoundary, _foreignKeysMapBoundary, _indicesMapBoundary);
        final TableInfo _existingMapBoundary = TableInfo.read(db, "map_boundary");
        if (!_infoMapBoundary.equals(_existingMapBoundary)) {
          return new RoomOpenHelper.ValidationResult(false, "map_boundary(eu.eldenia.features.marks.data.database.MapBoundary).\n"
                  + " Expected:\n" + _infoMapBoundary + "\n"
                  + " Found:\n" + _existingMapBoundary);
        }
        final HashMap<String, TableInfo.Column> _columnsFishTranslations = new HashMap<String, TableInfo.Column>(6);
        _columnsFishTranslations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFishTranslations.put("fish_id", new TableInfo.Column("fish_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFishTranslations.put("language_code", new TableInfo.Column("language_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFishTranslations.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFishTranslations.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFishTranslations.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFishTranslations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFishTranslations = new HashSet<TableInfo.Index>(1);
        // The true flag marks the index as unique, matching CREATE UNIQUE INDEX; an ordinary index
        // with the same columns would not compare equal.
        _indicesFishTranslations.add(new TableInfo.Index("fish_translations_language_unique_index", true, Arrays.asList("fish_id", "language_code"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoFishTranslations = new TableInfo("fish_translations", _columnsFishTranslations, _foreignKeysFishTranslations, _indicesFishTranslations);
        final TableInfo _existingFishTranslations = TableInfo.read(db, "fish_translations");
        if (!_infoFishTranslations.equals(_existingFishTranslations)) {
          return new RoomOpenHelper.ValidationResult(false, "fish_translations(eu.eldenia.features.marks.data.database.FishTranslations).\n"
                  + " Expected:\n" + _infoFishTranslations + "\n"
                  + " Found:\n" + _existingFishTranslations);
        }
        final HashMap<String, TableInfo.Column> _columnsFish = new HashMap<String, TableInfo.Column>(4);
        _columnsFish.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFish.put("default_search_priority", new TableInfo.Column("default_search_priority", "INTEGER", false, 0, "100", TableInfo.CREATED_FROM_ENTITY));
        _columnsFish.put("photo_url", new TableInfo.Column("photo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFish.put("default_name", new TableInfo.Column("default_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFish = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFish = new HashSet<TableInfo.Index>(1);
        _indicesFish.add(new TableInfo.Index("fish_search_priority_index", false, Arrays.asList("default_search_priority"), Arrays.asList("DESC")));
        final TableInfo _infoFish = new TableInfo("fish", _columnsFish, _foreignKeysFish, _indicesFish);
        final TableInfo _existingFish = TableInfo.read(db, "fish");
        if (!_infoFish.equals(_existingFish)) {
          return new RoomOpenHelper.ValidationResult(false, "fish(eu.eldenia.features.marks.data.database.FishRecord).\n"
                  + " Expected:\n" + _infoFish + "\n"
                  + " Found:\n" + _existingFish);
        }
        final HashMap<String, TableInfo.Column> _columnsBaits = new HashMap<String, TableInfo.Column>(5);
        _columnsBaits.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaits.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaits.put("created_on", new TableInfo.Column("created_on", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaits.put("icon_path", new TableInfo.Column("icon_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaits.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBaits = new HashSet<TableInfo.ForeignKey>(0);
        // baits declares no indexes and no foreign keys, so both sets are empty.
        final HashSet<TableInfo.Index> _indicesBaits = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBaits = new TableInfo("baits", _columnsBaits, _foreignKeysBaits, _indicesBaits);
        final TableInfo _existingBaits = TableInfo.read(db, "baits");
        if (!_infoBaits.equals(_existingBaits)) {
          return new RoomOpenHelper.ValidationResult(false, "baits(eu.eldenia.features.marks.data.database.FishingBait).\n"
                  + " Expected:\n" + _infoBaits + "\n"
                  + " Found:\n" + _existingBaits);
        }
        final HashMap<String, TableInfo.Column> _columnsBaitTranslations = new HashMap<String, TableInfo.Column>(7);
        _columnsBaitTranslations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaitTranslations.put("bait_id", new TableInfo.Column("bait_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaitTranslations.put("language_code", new TableInfo.Column("language_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaitTranslations.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaitTranslations.put("order_no", new TableInfo.Column("order_no", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaitTranslations.put("created_on", new TableInfo.Column("created_on", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaitTranslations.put("updated_on", new TableInfo.Column("updated_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBaitTranslations = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, the on-delete action, the on-update action, the
        // local columns and the referenced columns, mirroring the REFERENCES clause on
        // bait_translations.
        _foreignKeysBaitTranslations.add(new TableInfo.ForeignKey("baits", "NO ACTION", "NO ACTION", Arrays.asList("bait_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBaitTranslations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBaitTranslations = new TableInfo("bait_translations", _columnsBaitTranslations, _foreignKeysBaitTranslations, _indicesBaitTranslations);
        final TableInfo _existingBaitTranslations = TableInfo.read(db, "bait_translations");
        if (!_infoBaitTranslations.equals(_existingBaitTranslations)) {
          return new RoomOpenHelper.ValidationResult(false, "bait_translations(eu.eldenia.features.marks.data.database.FishingBaitTranslation).\n"
                  + " Expected:\n" + _infoBaitTranslations + "\n"
                  + " Found:\n" + _existingBaitTranslations);
        }
        final HashMap<String, TableInfo.Column> _columnsTechniques = new HashMap<String, TableInfo.Column>(5);
        _columnsTechniques.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechniques.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechniques.put("created_on", new TableInfo.Column("created_on", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechniques.put("icon_path", new TableInfo.Column("icon_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechniques.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTechniques = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTechniques = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTechniques = new TableInfo("techniques", _columnsTechniques, _foreignKeysTechniques, _indicesTechniques);
        final TableInfo _existingTechniques = TableInfo.read(db, "techniques");
        if (!_infoTechniques.equals(_existingTechniques)) {
          return new RoomOpenHelper.ValidationResult(false, "techniques(eu.eldenia.features.marks.data.database.FishingTechnique).\n"
                  + " Expected:\n" + _infoTechniques + "\n"
                  + " Found:\n" + _existingTechniques);
        }
        final HashMap<String, TableInfo.Column> _columnsTechniqueTranslations = new HashMap<String, TableInfo.Column>(7);
        _columnsTechniqueTranslations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechniqueTranslations.put("technique_id", new TableInfo.Column("technique_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechniqueTranslations.put("language_code", new TableInfo.Column("language_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechniqueTranslations.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechniqueTranslations.put("order_no", new TableInfo.Column("order_no", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechniqueTranslations.put("created_on", new TableInfo.Column("created_on", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechniqueTranslations.put("updated_on", new TableInfo.Column("updated_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTechniqueTranslations = new HashSet<TableInfo.ForeignKey>(1);
        // Mirrors the REFERENCES clause on technique_translations in the same argument order.
        _foreignKeysTechniqueTranslations.add(new TableInfo.ForeignKey("techniques", "NO ACTION", "NO ACTION", Arrays.asList("technique_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTechniqueTranslations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTechniqueTranslations = new TableInfo("technique_translations", _columnsTechniqueTranslations, _foreignKeysTechniqueTranslations, _indicesTechniqueTranslations);
        final TableInfo _existingTechniqueTranslations = TableInfo.read(db, "technique_translations");
        if (!_infoTechniqueTranslations.equals(_existingTechniqueTranslations)) {
          return new RoomOpenHelper.ValidationResult(false, "technique_translations(eu.eldenia.features.marks.data.database.FishingTechniqueTranslation).\n"
                  + " Expected:\n" + _infoTechniqueTranslations + "\n"
                  + " Found:\n" + _existingTechniqueTranslations);
        }
        // Reached only after all eight tables matched their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "43784515004b15a19186973d08b722f2", "1f3f4b02e4263dc67764e258e9692195");
    // The file name comes from the Room configuration; a null name gives an in-memory database
    // under SupportSQLiteOpenHelper's rules.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory set on the Room builder decides which SQLite implementation actually backs the
    // helper.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views; the varargs
    // are the table names whose changes are reported to observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "fish_map_boundary_priority","map_boundary","fish_translations","fish","baits","bait_translations","techniques","technique_translations");
  }

  @Override
  public void clearAllTables() {
    // Fails at once if called on the main thread, unless the builder allowed main-thread queries,
    // because the deletes and VACUUM below can take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Postpones foreign key checks until commit, so rows may be deleted in any order; by commit
      // both translation tables and their parents are empty, so no violation remains.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `fish_map_boundary_priority`");
      _db.execSQL("DELETE FROM `map_boundary`");
      _db.execSQL("DELETE FROM `fish_translations`");
      _db.execSQL("DELETE FROM `fish`");
      // Translation rows are deleted before their parent rows in each pair, which keeps the order
      // valid even without the deferral.
      _db.execSQL("DELETE FROM `bait_translations`");
      _db.execSQL("DELETE FROM `baits`");
      _db.execSQL("DELETE FROM `technique_translations`");
      _db.execSQL("DELETE FROM `techniques`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction ends in finally, so a failing DELETE rolls everything back and the cleanup
      // below still runs.
      super.endTransaction();
      // Forces the write-ahead log into the main file; the query returns a cursor that is closed
      // right away because its rows are not used.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open on this connection, in which case the space is not reclaimed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, so Room can check
    // they were supplied; MarkDao is paired with TechniqueDaoImpl, the class fishingBaitDao
    // builds.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FishSearchDao.class, FishSearchDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BaitDao.class, BaitDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MarkDao.class, TechniqueDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set, so Room is not asked to supply any spec instances for the automatic
    // migrations.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The autoMigrationSpecs argument is not read; the three migration objects are created
    // directly, and Room chooses among them by their start and end versions rather than by list
    // position.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new Migration1To2());
    _autoMigrations.add(new Migration2To3());
    _autoMigrations.add(new AutoMigrationSpec3());
    return _autoMigrations;
  }

  @Override
  public FishSearchDao fishingTechniqueDao() {
    // Fast path without a lock once the instance exists; otherwise the null check is repeated
    // inside the lock so that two threads racing here still share one FishSearchDaoImpl.
    if (baitDao != null) {
      return baitDao;
    } else {
      synchronized(this) {
        if(baitDao == null) {
          baitDao = new FishSearchDaoImpl(this);
        }
        return baitDao;
      }
    }
  }

  @Override
  public BaitDao mapBoundaryDao() {
    // Same double-checked locking as fishingTechniqueDao, locking on this database object and
    // creating one BaitDaoImpl at most.
    if (fishDao != null) {
      return fishDao;
    } else {
      synchronized(this) {
        if(fishDao == null) {
          fishDao = new BaitDaoImpl(this);
        }
        return fishDao;
      }
    }
  }

  @Override
  public MarkDao fishingBaitDao() {
    // Same pattern again; the cached TechniqueDaoImpl is returned as a MarkDao.
    if (techniqueDao != null) {
      return techniqueDao;
    } else {
      synchronized(this) {
        if(techniqueDao == null) {
          techniqueDao = new TechniqueDaoImpl(this);
        }
        return techniqueDao;
      }
    }
  }
}
