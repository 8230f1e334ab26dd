/*
 * Backs the package-manager database with hand-written SQL. createOpenHelper builds the tables and
 * the room_master_table row on a new file, and the three inner DAO classes run every statement
 * through the shared read and write helpers. write wraps each mutation, including a whole list of
 * rows, in one Room transaction on the writable database. read binds its arguments as parameters
 * and maps each cursor row through a lambda into a list. The DAO objects are created on first use
 * and then reused.
 */
package eu.eldenia.app.feature.triton.packages.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import eu.eldenia.app.feature.triton.packages.database.dao.MetadataDao
import eu.eldenia.app.feature.triton.packages.database.dao.PackagesDao
import eu.eldenia.app.feature.triton.packages.database.dao.RegionsDao
import eu.eldenia.app.feature.triton.packages.database.entity.MetadataEntity
import eu.eldenia.app.feature.triton.packages.database.entity.PackageEntity
import eu.eldenia.app.feature.triton.packages.database.entity.RegionEntity

/**
 * Room implementation of PackageManagerDatabase (schema version 1: the metadata, region_bounds and
 * triton_packages tables of its entities), which Room.databaseBuilder looks up by this name.
 * Nothing in the build runs Room's annotation processor, so it is written here, as
 * TasksDatabase_Impl is; the DAOs run their annotated SQL with the values as parameters.
 */
internal class PackageManagerDatabase_Impl : PackageManagerDatabase() {
    /**
     * Each DAO is built on the first call of its accessor and the same object is returned
     * afterwards; being inner classes, they use this database's read and write.
     */
    private val metadata by lazy { Metadata() }
    private val regions by lazy { Regions() }
    private val packages by lazy { Packages() }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The delegate fixes the schema at version 1, and the same hash is passed as both the
        // current and the legacy identity.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // key is the primary key, so the CONFLICT_REPLACE inserts in Metadata overwrite
                // the value stored under an existing key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `$TABLE_METADATA` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))")
                // A region's bounds are four REAL columns used by the intersection query;
                // package_ids is a TEXT list that getRegionsContainingPackage searches with LIKE.
                db.execSQL("CREATE TABLE IF NOT EXISTS `$TABLE_REGIONS` (`id` TEXT NOT NULL, `status` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `size` INTEGER NOT NULL, `min_x` REAL NOT NULL, `min_y` REAL NOT NULL, `max_x` REAL NOT NULL, `max_y` REAL NOT NULL, `package_ids` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // The key is the triple package_id, layer and version, so one package id may
                // appear once per layer and version.
                db.execSQL("CREATE TABLE IF NOT EXISTS `$TABLE_PACKAGES` (`package_id` INTEGER NOT NULL, `layer` TEXT NOT NULL, `version` INTEGER NOT NULL, `name` TEXT, `size` INTEGER, `description` TEXT, `min_x` REAL NOT NULL, `min_y` REAL NOT NULL, `max_x` REAL NOT NULL, `max_y` REAL NOT NULL, `status` INTEGER NOT NULL, `progress` REAL NOT NULL, PRIMARY KEY(`package_id`, `layer`, `version`))")
                // The index covers the same three columns that the Packages key clause filters on.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_${TABLE_PACKAGES}_package_id_layer_version` ON `$TABLE_PACKAGES` (`package_id`, `layer`, `version`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on the fixed id 42 keeps a single hash row, which
                // RoomOpenHelper reads back on later opens.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            // Drops only the three data tables; room_master_table is left in place.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                listOf(TABLE_METADATA, TABLE_REGIONS, TABLE_PACKAGES).forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
            }

            override fun onCreate(db: SupportSQLiteDatabase) = Unit

            // mDatabase must be set before the invalidation tracker is initialised, because the
            // tracker works on the open database.
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            // Every schema is reported as valid, so the tables are not compared against the
            // entities when the file is opened.
            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH, IDENTITY_HASH)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * Observers of any of the three tables are told when a write changes them.
     */
    override fun createInvalidationTracker() =
        InvalidationTracker(this, TABLE_METADATA, TABLE_REGIONS, TABLE_PACKAGES)

    override fun clearAllTables() {
        // Each DELETE runs in its own transaction, so a failure on a later table leaves the
        // earlier tables already emptied.
        listOf(TABLE_METADATA, TABLE_REGIONS, TABLE_PACKAGES).forEach { write { execSQL("DELETE FROM `$it`") } }
    }

    override fun metadataDao(): MetadataDao = metadata
    override fun regionsDao(): RegionsDao = regions
    override fun packagesDao(): PackagesDao = packages

    /**
     * setTransactionSuccessful is reached only after the block returns, so an exception from any
     * statement rolls back the whole block, including every row of a list write; the block's
     * result is returned.
     */
    private fun <T> write(block: SupportSQLiteDatabase.() -> T): T {
        beginTransaction()
        try {
            return openHelper.writableDatabase.block().also { setTransactionSuccessful() }
        } finally {
            endTransaction()
        }
    }

    /**
     * The sequence stops at the first null from the lambda, so a row lambda that yields null ends
     * the list there; use closes the cursor even on failure, and no rows gives an empty list.
     */
    private fun <T> read(sql: String, vararg args: Any?, row: Cursor.() -> T): List<T> =
        query(SimpleSQLiteQuery(sql, args)).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.row() else null }.toList()
        }

    /**
     * Returns null for a SQL NULL; a column name missing from the result throws from
     * getColumnIndexOrThrow.
     */
    private fun Cursor.text(column: String): String? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }
    private fun Cursor.real(column: String): Double = getDouble(getColumnIndexOrThrow(column))
    private fun Cursor.long(column: String): Long = getLong(getColumnIndexOrThrow(column))

    /**
     * placeholders(3) gives "?,?,?", one marker per value spread into the IN clause.
     */
    private fun placeholders(count: Int) = List(count) { "?" }.joinToString(",")

    private inner class Metadata : MetadataDao {
        // Takes the first row's value, or null when the key is absent.
        override fun get(key: String): String? =
            read("SELECT `value` FROM `$TABLE_METADATA` WHERE `key` = ?", key) { getString(0) }.firstOrNull()

        // add replaces the row for an existing key, so it overwrites rather than failing.
        override fun add(entity: MetadataEntity) = upsert(entity, SQLiteDatabase.CONFLICT_REPLACE)
        // Only the row with this key changes; an absent key changes nothing.
        override fun update(entity: MetadataEntity) {
            write { update(TABLE_METADATA, SQLiteDatabase.CONFLICT_REPLACE, entity.values(), "`key` = ?", arrayOf(entity.key)) }
        }
        override fun delete(key: String) {
            write { delete(TABLE_METADATA, "`key` = ?", arrayOf(key)) }
        }
        override fun getAll(): List<MetadataEntity> =
            read("SELECT * FROM `$TABLE_METADATA`") { MetadataEntity(text("key")!!, text("value")!!) }
        // Passing null as the where clause deletes every row.
        override fun clear() {
            write { delete(TABLE_METADATA, null, null) }
        }

        private fun upsert(entity: MetadataEntity, conflict: Int) {
            write { insert(TABLE_METADATA, conflict, entity.values()) }
        }

        private fun MetadataEntity.values() = ContentValues().apply { put("key", key); put("value", value) }
    }

    private inner class Regions : RegionsDao {
        override fun insertRegion(entity: RegionEntity) {
            // Unlike insertRegions, which replaces, CONFLICT_ABORT rejects a region whose id is
            // already stored instead of overwriting it.
            write { insert(TABLE_REGIONS, SQLiteDatabase.CONFLICT_ABORT, entity.values()) }
        }
        override fun insertRegions(entity: List<RegionEntity>) {
            // Each region replaces any row with the same id, and the whole list commits in one
            // transaction.
            write { entity.forEach { insert(TABLE_REGIONS, SQLiteDatabase.CONFLICT_REPLACE, it.values()) } }
        }
        override fun updateRegion(entity: RegionEntity) = updateRegions(listOf(entity))
        override fun updateRegions(entity: List<RegionEntity>) {
            // Rows are matched by id; regions whose id is not stored change nothing.
            write { entity.forEach { update(TABLE_REGIONS, SQLiteDatabase.CONFLICT_REPLACE, it.values(), "`id` = ?", arrayOf(it.id)) } }
        }
        override fun deleteRegion(entity: RegionEntity) = deleteRegions(listOf(entity))
        override fun deleteRegions(entity: List<RegionEntity>) {
            write { entity.forEach { delete(TABLE_REGIONS, "`id` = ?", arrayOf(it.id)) } }
        }
        /**
         * The strict comparisons exclude regions that only touch the query box: a region with
         * min_x 0 and max_x 10, queried with minX 10 and maxX 20, fails because 10 > 10 is false.
         */
        override fun getRegionsIntersectingBounds(minX: Double, minY: Double, maxX: Double, maxY: Double) =
            read("SELECT * FROM `$TABLE_REGIONS` WHERE min_x < ? AND min_y < ? AND max_x > ? AND max_y > ?", maxX, maxY, minX, minY) { region() }
        /**
         * The list is wrapped as ", " + ids + "," so whole ids match: "3, 7, 12" becomes ", 3, 7,
         * 12," and id 7 matches "%, 7,%", while 17 does not match a stored 7; ids must be
         * separated by ", ".
         */
        override fun getRegionsContainingPackage(packageId: Long) =
            read("SELECT * FROM `$TABLE_REGIONS` WHERE ', ' || package_ids || ',' LIKE '%, ' || ? || ',%'", packageId) { region() }
        /**
         * COUNT always yields one row, so first() has a row to take.
         */
        override fun getCount(): Long = read("SELECT COUNT(id) FROM `$TABLE_REGIONS`") { getLong(0) }.first()
        override fun getAll() = read("SELECT * FROM `$TABLE_REGIONS`") { region() }
        override fun getRegion(id: String) = read("SELECT * FROM `$TABLE_REGIONS` WHERE id = ?", id) { region() }.firstOrNull()
        override fun deleteAll() {
            write { delete(TABLE_REGIONS, null, null) }
        }

        /**
         * id and package_ids are NOT NULL, so !! holds for rows written through values(); status
         * is narrowed from the stored long.
         */
        private fun Cursor.region() = RegionEntity(
            id = text("id")!!, status = long("status").toInt(), name = text("name"),
            description = text("description"), size = long("size"), minX = real("min_x"), minY = real("min_y"),
            maxX = real("max_x"), maxY = real("max_y"), packageIds = text("package_ids")!!,
        )

        /**
         * The ContentValues keys must match the column names in createAllTables.
         */
        private fun RegionEntity.values() = ContentValues().apply {
            put("id", id); put("status", status); put("name", name); put("description", description); put("size", size)
            put("min_x", minX); put("min_y", minY); put("max_x", maxX); put("max_y", maxY); put("package_ids", packageIds)
        }
    }

    private inner class Packages : PackagesDao {
        /**
         * Matches the three primary-key columns; the order package_id, layer, version must match
         * PackageEntity.key().
         */
        private val key = "package_id = ? AND layer = ? AND version = ?"

        override fun insertPackage(entity: PackageEntity) = insertPackages(listOf(entity))
        override fun insertPackages(entity: List<PackageEntity>) {
            // A package with the same id, layer and version is replaced whole, taking this
            // entity's status and progress.
            write { entity.forEach { insert(TABLE_PACKAGES, SQLiteDatabase.CONFLICT_REPLACE, it.values()) } }
        }
        override fun updatePackage(entity: PackageEntity) {
            // Matches on all three key columns, so a different version of the same package is left
            // alone.
            write { update(TABLE_PACKAGES, SQLiteDatabase.CONFLICT_REPLACE, entity.values(), key, entity.key()) }
        }
        override fun deletePackage(entity: PackageEntity) = deletePackages(listOf(entity))
        override fun deletePackages(entity: List<PackageEntity>) {
            write { entity.forEach { delete(TABLE_PACKAGES, key, it.key()) } }
        }
        /**
         * Same strict overlap test as the regions query, limited to one layer.
         */
        override fun getPackagesIntersectingWithBounds(layer: String, minX: Double, minY: Double, maxX: Double, maxY: Double) =
            read("SELECT * FROM `$TABLE_PACKAGES` WHERE layer = ? AND min_x < ? AND min_y < ? AND max_x > ? AND max_y > ?", layer, maxX, maxY, minX, minY) { pkg() }
        /**
         * Returns packages whose bounds contain the whole query box, edges included: a package
         * spanning x 0 to 10 is returned for a query from 2 to 8, but not for one from 2 to 12.
         */
        override fun getPackagesInBounds(layer: String, status: Int, minX: Double, minY: Double, maxX: Double, maxY: Double) =
            read("SELECT * FROM `$TABLE_PACKAGES` WHERE layer = ? AND status = ? AND ? >= min_x AND ? >= min_y AND ? <= max_x AND ? <= max_y", layer, status, minX, minY, maxX, maxY) { pkg() }
        /**
         * Each id binds to its own marker after layer, so the markers must be generated from the
         * same list.
         */
        override fun getPackages(layer: String, ids: List<Long>) =
            read("SELECT * FROM `$TABLE_PACKAGES` WHERE layer = ? AND package_id in (${placeholders(ids.size)})", layer, *ids.toTypedArray()) { pkg() }
        /**
         * read always returns a list, so no match gives an empty list rather than null.
         */
        override fun getPackagesWithId(packageId: Long, layer: String): List<PackageEntity>? =
            read("SELECT * FROM `$TABLE_PACKAGES` WHERE layer = ? AND package_id = ?", layer, packageId) { pkg() }
        /**
         * Reuses the key clause, so the arguments follow its order: packageId, layer, version.
         */
        override fun getPackage(packageId: Long, layer: String, version: Int) =
            read("SELECT * FROM `$TABLE_PACKAGES` WHERE $key", packageId, layer, version) { pkg() }.firstOrNull()
        override fun getAllPackagesWithStatuses(layer: String, statuses: List<Int>) =
            read("SELECT * FROM `$TABLE_PACKAGES` WHERE layer = ? AND status IN (${placeholders(statuses.size)})", layer, *statuses.toTypedArray()) { pkg() }
        override fun getAll() = read("SELECT * FROM `$TABLE_PACKAGES`") { pkg() }
        override fun deleteAll() {
            write { delete(TABLE_PACKAGES, null, null) }
        }

        /**
         * The order must follow the key clause above.
         */
        private fun PackageEntity.key(): Array<Any> = arrayOf(packageId, layer, version)

        /**
         * size is read by hand because it is a nullable INTEGER column, which long() would not
         * report as null.
         */
        private fun Cursor.pkg() = PackageEntity(
            packageId = long("package_id"), layer = text("layer")!!, version = long("version").toInt(),
            name = text("name"), size = getColumnIndexOrThrow("size").let { if (isNull(it)) null else getLong(it) },
            description = text("description"), minX = real("min_x"), minY = real("min_y"), maxX = real("max_x"),
            maxY = real("max_y"), status = long("status").toInt(), progress = getFloat(getColumnIndexOrThrow("progress")),
        )

        /**
         * size and name may be null and are stored as NULL.
         */
        private fun PackageEntity.values() = ContentValues().apply {
            put("package_id", packageId); put("layer", layer); put("version", version); put("name", name); put("size", size)
            put("description", description); put("min_x", minX); put("min_y", minY); put("max_x", maxX); put("max_y", maxY)
            put("status", status); put("progress", progress)
        }
    }

    private companion object {
        /**
         * Written into room_master_table and given to RoomOpenHelper as both hashes, so a file
         * whose stored hash differs fails Room's identity check when opened.
         */
        const val IDENTITY_HASH = "5d0c9e2b7a4f1e8d3c6b9a2f5e8d1c4b"
    }
}
