/*
 * Supplies the concrete database behind SessionDb: it builds an SQLite open helper whose delegate
 * creates, drops and validates five tables at schema version 5, registers those tables with the
 * invalidation tracker, empties them in clearAllTables, and lazily creates one DAO of each type.
 * On open, the delegate stores the database handle and starts invalidation tracking before it
 * notifies registered callbacks. Schema validation compares each table's expected columns with
 * what TableInfo.read finds and stops at the first mismatch. The DAO getters share the instance
 * monitor and volatile fields, so each DAO is built at most once per database instance.
 */
package eu.eldenia.app.modules.datasession;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import eu.eldenia.app.modules.datasession.dao.BathymetryDataDao;
import eu.eldenia.app.modules.datasession.dao.BathymetryDataDao_Impl;
import eu.eldenia.app.modules.datasession.dao.CompressionDataDao;
import eu.eldenia.app.modules.datasession.dao.CompressionDataDao_Impl;
import eu.eldenia.app.modules.datasession.dao.PrireTiaDao;
import eu.eldenia.app.modules.datasession.dao.PrireTiaDao_Impl;
import eu.eldenia.app.modules.datasession.dao.MetaDataDao;
import eu.eldenia.app.modules.datasession.dao.MetaDataDao_Impl;
import eu.eldenia.app.modules.datasession.dao.SonarDataDao;
import eu.eldenia.app.modules.datasession.dao.SonarDataDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class SessionDb_Impl extends SessionDb {
    /**
     * Cached DAO instances stay null until first requested; volatile makes a value written inside
     * a getter's synchronized block visible to the unsynchronized fast-path read in other threads.
     */
    private volatile BathymetryDataDao _bathymetryDataDao;
    private volatile CompressionDataDao _compressionDataDao;
    private volatile PrireTiaDao _prireTiaDao;
    private volatile MetaDataDao _metaDataDao;
    private volatile SonarDataDao _sonarDataDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate opens at schema version 5. The two strings after the delegate are the
        // identity and legacy hashes that RoomOpenHelper checks against room_master_table, and the
        // identity hash is the same string createAllTables writes there.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(5) {

            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                // IF NOT EXISTS makes each statement a no-op for a table that already exists;
                // META_DATA is keyed by its text key, while every other table uses an
                // autoincrementing _id.
                database.execSQL("CREATE TABLE IF NOT EXISTS `META_DATA` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS `SONAR_DATA` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `time` INTEGER, `data` BLOB, `algorithm` INTEGER, `colorMatrix` INTEGER, `gain` REAL, `depth` REAL, `temperature` REAL, `fishes` BLOB, `weedHeight` REAL)");
                database.execSQL("CREATE TABLE IF NOT EXISTS `BATHYMETRY_DATA` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `time` INTEGER, `latitude` REAL, `longitude` REAL, `userLatitude` REAL, `userLongitude` REAL, `accuracy` INTEGER, `depth` REAL, `weedHeight` REAL, `fish` INTEGER, `frequency` INTEGER)");
                // Apart from META_DATA's key, depth is the only NOT NULL column in the schema, and
                // onValidateSchema expects notNull true for exactly these two columns.
                database.execSQL("CREATE TABLE IF NOT EXISTS `ICEFISHING_HOLES` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `startTime` INTEGER, `endTime` INTEGER, `latitude` REAL, `longitude` REAL, `depth` REAL NOT NULL)");
                database.execSQL("CREATE TABLE IF NOT EXISTS `COMPRESSION_DATA` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `uncompressed` INTEGER)");
                // room_master_table keeps one row with id 42; INSERT OR REPLACE overwrites it, so
                // after creation the stored hash equals the identity hash passed to
                // RoomOpenHelper.
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '20b3755214a8aaabab21dbaa03e8cbab')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                // Only the five data tables are dropped, so room_master_table survives; registered
                // callbacks are then told of the destructive migration on the same database.
                database.execSQL("DROP TABLE IF EXISTS `META_DATA`");
                database.execSQL("DROP TABLE IF EXISTS `SONAR_DATA`");
                database.execSQL("DROP TABLE IF EXISTS `BATHYMETRY_DATA`");
                database.execSQL("DROP TABLE IF EXISTS `ICEFISHING_HOLES`");
                database.execSQL("DROP TABLE IF EXISTS `COMPRESSION_DATA`");
                // mCallbacks is null when no callbacks were registered, so each notification loop
                // checks it first and reads the size once before iterating.
                if (SessionDb_Impl.this.mCallbacks != null) {
                    int size = SessionDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SessionDb_Impl.this.mCallbacks.get(i)).onDestructiveMigration(database);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase database) {
                if (SessionDb_Impl.this.mCallbacks != null) {
                    int size = SessionDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SessionDb_Impl.this.mCallbacks.get(i)).onCreate(database);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                // Storing the handle first means that the invalidation tracker setup and every
                // onOpen callback run against an instance whose mDatabase is already bound.
                SessionDb_Impl.this.mDatabase = database;
                SessionDb_Impl.this.internalInitInvalidationTracker(database);
                if (SessionDb_Impl.this.mCallbacks != null) {
                    int size = SessionDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SessionDb_Impl.this.mCallbacks.get(i)).onOpen(database);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase database) {
                // Full-text-search sync triggers are removed before any migration step runs;
                // onPostMigrate below does nothing afterward.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // Each expected column lists name, SQL type, notNull flag and primary-key position
                // (1 for the key column, 0 otherwise), with no default value; the tables declare
                // no foreign keys or indices, so every match depends on the columns alone.
                HashMap<String, TableInfo.Column> metaDataColumns = new HashMap<>(2);
                metaDataColumns.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                metaDataColumns.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
                TableInfo metaDataExpected = new TableInfo("META_DATA", metaDataColumns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo metaDataFound = TableInfo.read(database, "META_DATA");
                // A mismatch returns at once with a message naming the table, its entity class and
                // both layouts, so tables after this one are not checked.
                if (!metaDataExpected.equals(metaDataFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "META_DATA(eu.eldenia.app.modules.datasession.entity.MetaDataEntity).\n Expected:\n" + metaDataExpected + "\n Found:\n" + metaDataFound);
                }
                // There are ten columns, matching the SONAR_DATA CREATE statement; _id has notNull
                // false because it is declared without NOT NULL even though it is the primary key.
                HashMap<String, TableInfo.Column> sonarDataColumns = new HashMap<>(10);
                sonarDataColumns.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                sonarDataColumns.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, 1));
                sonarDataColumns.put("data", new TableInfo.Column("data", "BLOB", false, 0, null, 1));
                sonarDataColumns.put("algorithm", new TableInfo.Column("algorithm", "INTEGER", false, 0, null, 1));
                sonarDataColumns.put("colorMatrix", new TableInfo.Column("colorMatrix", "INTEGER", false, 0, null, 1));
                sonarDataColumns.put("gain", new TableInfo.Column("gain", "REAL", false, 0, null, 1));
                sonarDataColumns.put("depth", new TableInfo.Column("depth", "REAL", false, 0, null, 1));
                sonarDataColumns.put("temperature", new TableInfo.Column("temperature", "REAL", false, 0, null, 1));
                sonarDataColumns.put("fishes", new TableInfo.Column("fishes", "BLOB", false, 0, null, 1));
                sonarDataColumns.put("weedHeight", new TableInfo.Column("weedHeight", "REAL", false, 0, null, 1));
                TableInfo sonarDataExpected = new TableInfo("SONAR_DATA", sonarDataColumns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo sonarDataFound = TableInfo.read(database, "SONAR_DATA");
                if (!sonarDataExpected.equals(sonarDataFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "SONAR_DATA(eu.eldenia.app.modules.datasession.entity.SonarDataEntity).\n Expected:\n" + sonarDataExpected + "\n Found:\n" + sonarDataFound);
                }
                // There are eleven columns, matching the BATHYMETRY_DATA CREATE statement one for
                // one; a table with an extra, missing or retyped column fails the equals check.
                HashMap<String, TableInfo.Column> bathymetryDataColumns = new HashMap<>(11);
                bathymetryDataColumns.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                bathymetryDataColumns.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, 1));
                bathymetryDataColumns.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
                bathymetryDataColumns.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
                bathymetryDataColumns.put("userLatitude", new TableInfo.Column("userLatitude", "REAL", false, 0, null, 1));
                bathymetryDataColumns.put("userLongitude", new TableInfo.Column("userLongitude", "REAL", false, 0, null, 1));
                bathymetryDataColumns.put("accuracy", new TableInfo.Column("accuracy", "INTEGER", false, 0, null, 1));
                bathymetryDataColumns.put("depth", new TableInfo.Column("depth", "REAL", false, 0, null, 1));
                bathymetryDataColumns.put("weedHeight", new TableInfo.Column("weedHeight", "REAL", false, 0, null, 1));
                bathymetryDataColumns.put("fish", new TableInfo.Column("fish", "INTEGER", false, 0, null, 1));
                bathymetryDataColumns.put("frequency", new TableInfo.Column("frequency", "INTEGER", false, 0, null, 1));
                TableInfo bathymetryDataExpected = new TableInfo("BATHYMETRY_DATA", bathymetryDataColumns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo bathymetryDataFound = TableInfo.read(database, "BATHYMETRY_DATA");
                if (!bathymetryDataExpected.equals(bathymetryDataFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "BATHYMETRY_DATA(eu.eldenia.app.modules.datasession.entity.BathymetryDataEntity).\n Expected:\n" + bathymetryDataExpected + "\n Found:\n" + bathymetryDataFound);
                }
                HashMap<String, TableInfo.Column> prireTiaColumns = new HashMap<>(6);
                prireTiaColumns.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                prireTiaColumns.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0, null, 1));
                prireTiaColumns.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0, null, 1));
                prireTiaColumns.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
                prireTiaColumns.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
                // depth is the one column in this table expected to be notNull, matching REAL NOT
                // NULL in the CREATE statement, so an existing table whose depth allows nulls
                // fails validation.
                prireTiaColumns.put("depth", new TableInfo.Column("depth", "REAL", true, 0, null, 1));
                TableInfo prireTiaExpected = new TableInfo("ICEFISHING_HOLES", prireTiaColumns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo prireTiaFound = TableInfo.read(database, "ICEFISHING_HOLES");
                if (!prireTiaExpected.equals(prireTiaFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "ICEFISHING_HOLES(eu.eldenia.app.modules.datasession.entity.PrireTiaEntity).\n Expected:\n" + prireTiaExpected + "\n Found:\n" + prireTiaFound);
                }
                HashMap<String, TableInfo.Column> compressionDataColumns = new HashMap<>(2);
                compressionDataColumns.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                compressionDataColumns.put("uncompressed", new TableInfo.Column("uncompressed", "INTEGER", false, 0, null, 1));
                TableInfo compressionDataExpected = new TableInfo("COMPRESSION_DATA", compressionDataColumns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo compressionDataFound = TableInfo.read(database, "COMPRESSION_DATA");
                // COMPRESSION_DATA is checked last, so a match here is the only path that returns
                // a successful result, and the inverted test ends the method either way.
                if (compressionDataExpected.equals(compressionDataFound)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "COMPRESSION_DATA(eu.eldenia.app.modules.datasession.entity.CompressionDataEntity).\n Expected:\n" + compressionDataExpected + "\n Found:\n" + compressionDataFound);
            }
        }, "20b3755214a8aaabab21dbaa03e8cbab", "5a76676188f7d6ccfbbe03c4966885dc");
        // The open helper is configured from the database configuration's context and name, with
        // openHelperCallback handling create, open and migrate events, and is then built by the
        // factory the configuration supplies.
        SupportSQLiteOpenHelper.Configuration openHelperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context)
                .name(databaseConfiguration.name).callback(openHelperCallback).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(openHelperConfiguration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The five tables are registered with empty shadow-table and view maps, so observers are
        // invalidated only through changes to these table names.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "META_DATA", "SONAR_DATA", "BATHYMETRY_DATA", "ICEFISHING_HOLES", "COMPRESSION_DATA");
    }

    @Override
    public void clearAllTables() {
        // Calls from the main thread are rejected unless the configuration allows main-thread
        // queries, because the deletes, checkpoint and VACUUM below all run synchronously.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // All five deletes run in one transaction: either every table is emptied, or, if an
            // exception is thrown before setTransactionSuccessful, none of the deletes is
            // committed.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `META_DATA`");
            writableDatabase.execSQL("DELETE FROM `SONAR_DATA`");
            writableDatabase.execSQL("DELETE FROM `BATHYMETRY_DATA`");
            writableDatabase.execSQL("DELETE FROM `ICEFISHING_HOLES`");
            writableDatabase.execSQL("DELETE FROM `COMPRESSION_DATA`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction ends first, then a full WAL checkpoint runs; VACUUM is skipped while
            // the connection is still inside an enclosing transaction, because SQLite cannot
            // vacuum within one.
            super.endTransaction();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public MetaDataDao getMetaDataDao() {
        MetaDataDao metaDataDao;
        // In double-checked locking, the unsynchronized read returns a cached DAO, and the recheck
        // under the lock ensures only one MetaDataDao_Impl is created when threads race on first
        // use.
        if (this._metaDataDao != null) {
            return this._metaDataDao;
        }
        synchronized (this) {
            if (this._metaDataDao == null) {
                this._metaDataDao = new MetaDataDao_Impl(this);
            }
            // The field is copied into a local while the lock is still held, so the return needs
            // no second volatile read.
            metaDataDao = this._metaDataDao;
        }
        return metaDataDao;
    }

    @Override
    public SonarDataDao getSonarDataDao() {
        SonarDataDao sonarDataDao;
        // This uses the same double-checked locking as getMetaDataDao and caches one
        // SonarDataDao_Impl bound to this database.
        if (this._sonarDataDao != null) {
            return this._sonarDataDao;
        }
        synchronized (this) {
            if (this._sonarDataDao == null) {
                this._sonarDataDao = new SonarDataDao_Impl(this);
            }
            sonarDataDao = this._sonarDataDao;
        }
        return sonarDataDao;
    }

    @Override
    public BathymetryDataDao getBathymetryDataDao() {
        BathymetryDataDao bathymetryDataDao;
        // Here the double-checked locking pattern caches a single BathymetryDataDao_Impl, which
        // insertEntity reaches for bathymetry entities.
        if (this._bathymetryDataDao != null) {
            return this._bathymetryDataDao;
        }
        synchronized (this) {
            if (this._bathymetryDataDao == null) {
                this._bathymetryDataDao = new BathymetryDataDao_Impl(this);
            }
            bathymetryDataDao = this._bathymetryDataDao;
        }
        return bathymetryDataDao;
    }

    @Override
    public PrireTiaDao getPrireTiaDao() {
        PrireTiaDao prireTiaDao;
        // Here the double-checked locking pattern caches a single PrireTiaDao_Impl for the
        // ICEFISHING_HOLES table's DAO.
        if (this._prireTiaDao != null) {
            return this._prireTiaDao;
        }
        synchronized (this) {
            if (this._prireTiaDao == null) {
                this._prireTiaDao = new PrireTiaDao_Impl(this);
            }
            prireTiaDao = this._prireTiaDao;
        }
        return prireTiaDao;
    }

    @Override
    public CompressionDataDao getCompressionDataDao() {
        CompressionDataDao compressionDataDao;
        // Here the double-checked locking pattern caches a single CompressionDataDao_Impl, the DAO
        // that insertCompressionData writes its lists through.
        if (this._compressionDataDao != null) {
            return this._compressionDataDao;
        }
        synchronized (this) {
            if (this._compressionDataDao == null) {
                this._compressionDataDao = new CompressionDataDao_Impl(this);
            }
            compressionDataDao = this._compressionDataDao;
        }
        return compressionDataDao;
    }
}
