/*
 * createOpenHelper wires the version 5 schema into Room's open helper, and onOpen then starts
 * change tracking. createInvalidationTracker ties the records view to its base table, so observers
 * of either hear of writes. clearAllTables empties the records off the main thread and then
 * compacts the file.
 */
package eu.eldenia.features.report.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.gadget.db.Migration2To3
import app.gadget.db.Migration3To4
import app.gadget.db.Migration4To5
import app.gadget.db.WeltaZaDao
import app.gadget.db.WeltaZaDaoImpl
import weltaza.EditEvent

/**
 * The implementation that Room.databaseBuilder looks up for [WeltaZaDatabase] (the build runs no
 * annotation processor): the schema of version 5 (the records table, its index and the
 * transferred-from-guest view), the migrations from versions 2, 3 and 4, and the DAO.
 */
internal class WeltaZaDatabase_Impl : WeltaZaDatabase() {
    /**
     * Created on the first weltaZaDao call and reused afterwards, so every caller shares one DAO.
     */
    private val dao: WeltaZaDao by lazy { WeltaZaDaoImpl(this) }

    override fun weltaZaDao(): WeltaZaDao = dao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // IDENTITY_HASH is passed as both the identity hash and the legacy hash that
        // RoomOpenHelper compares with the hash stored in the database. A schema change therefore
        // needs a new value here.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `$TABLE` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac` TEXT NOT NULL, `mcu` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `latitude` REAL, `longitude` REAL, `userId` INTEGER NOT NULL, `model` TEXT NOT NULL, `cpuId` INTEGER, `is_synced` INTEGER NOT NULL)")
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DeeperLocationRecords_id_mac_userId` ON `$TABLE` (`id`, `mac`, `userId`)")
                db.execSQL("CREATE VIEW `${EditEvent.VIEW_NAME}` AS ${EditEvent.QUERY}")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `$TABLE`")
                db.execSQL("DROP VIEW IF EXISTS `${EditEvent.VIEW_NAME}`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) = Unit

            // Keeps the open database and starts the invalidation tracker on it. Without this
            // step, queries that observe the table or view would not learn of changes.
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build(),
        )
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(), mapOf(EditEvent.VIEW_NAME to setOf(TABLE)), TABLE)

    override fun clearAllTables() {
        super.assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            // Only the rows are deleted, inside a transaction; the table, its index and the view
            // stay.
            beginTransaction()
            db.execSQL("DELETE FROM `$TABLE`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // After the transaction ends, a full WAL checkpoint moves the changes into the main
            // file. VACUUM, which SQLite refuses inside a transaction, runs only when no outer
            // transaction is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        listOf(Migration2To3(), Migration3To4(), Migration4To5())

    private companion object {
        const val VERSION = 5
        const val TABLE = "DeeperLocationRecords"
        const val IDENTITY_HASH = "DeeperLocationRecords-5"
    }
}
