package app.database2

import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.Locale
import timber.log.Timber

object TableMigrator {
    /**
     * type is raw SQL column-definition text placed after the column name. isPrimaryKey only
     * removes the column from the INSERT list in buildCopyInsertSql.
     */
    data class MigrateColumnInfo(
        val name: String,
        val type: String,
        val isPrimaryKey: Boolean = false
    )

    /**
     * key carries "primary key" in its type but is not flagged isPrimaryKey, so recreateTable
     * copies its values.
     */
    val META_DATA_COLUMNS = listOf(
        MigrateColumnInfo("key", "text primary key not null"),
        MigrateColumnInfo("value", "text")
    )
    /**
     * _id is flagged isPrimaryKey, so recreateTable does not copy it and SQLite assigns each
     * copied row a new _id.
     */
    val BATHYMETRY_DATA_COLUMNS = listOf(
        MigrateColumnInfo("_id", "integer primary key autoincrement", true),
        MigrateColumnInfo("time", "integer"),
        MigrateColumnInfo("latitude", "real"),
        MigrateColumnInfo("longitude", "real"),
        MigrateColumnInfo("userLatitude", "real"),
        MigrateColumnInfo("userLongitude", "real"),
        MigrateColumnInfo("accuracy", "integer"),
        MigrateColumnInfo("depth", "real"),
        MigrateColumnInfo("frequency", "integer"),
        MigrateColumnInfo("weedHeight", "real"),
        MigrateColumnInfo("fish", "integer")
    )
    val ICEFISHING_HOLES_COLUMNS = listOf(
        MigrateColumnInfo("_id", "integer primary key autoincrement", true),
        MigrateColumnInfo("startTime", "integer"),
        MigrateColumnInfo("latitude", "real"),
        MigrateColumnInfo("longitude", "real"),
        MigrateColumnInfo("depth", "real not null"),
        MigrateColumnInfo("endTime", "integer")
    )
    val SONAR_DATA_COLUMNS = listOf(
        MigrateColumnInfo("_id", "integer primary key autoincrement", true),
        MigrateColumnInfo("time", "integer"),
        MigrateColumnInfo("data", "blob"),
        MigrateColumnInfo("algorithm", "integer"),
        MigrateColumnInfo("colorMatrix", "integer"),
        MigrateColumnInfo("gain", "real"),
        MigrateColumnInfo("depth", "real"),
        MigrateColumnInfo("temperature", "real"),
        MigrateColumnInfo("fishes", "blob"),
        MigrateColumnInfo("weedHeight", "real")
    )
    /**
     * This _id is a plain primary key without AUTOINCREMENT, matching the primaryKeyAutoincrement
     * = false passed in migrateCompressionData.
     */
    val COMPRESSION_DATA_COLUMNS = listOf(
        MigrateColumnInfo("_id", "integer primary key", true),
        MigrateColumnInfo("uncompressed", "integer")
    )

    /**
     * Keys must equal the exact table names. MISSION_POINT is absent, so migrateMissionPoint names
     * its columns itself.
     */
    private val tableColumns = mapOf(
        "META_DATA" to META_DATA_COLUMNS,
        "BATHYMETRY_DATA" to BATHYMETRY_DATA_COLUMNS,
        "SONAR_DATA" to SONAR_DATA_COLUMNS,
        "ICEFISHING_HOLES" to ICEFISHING_HOLES_COLUMNS,
        "COMPRESSION_DATA" to COMPRESSION_DATA_COLUMNS
    )

    /**
     * Matches the whole type string, so "integer" gives "0", while "text" or "real not null" fall
     * to the else branch.
     */
    private fun sqlDefaultValue(type: String) = when (type) {
        "integer" -> "0"
        "real" -> "0.0"
        "blob" -> "null"
        else -> ""
    }

    /**
     * params must be the parenthesised column list. Because of IF NOT EXISTS, an existing table
     * keeps its current schema.
     */
    fun createTable(db: SupportSQLiteDatabase, tableName: String, params: String) {
        db.execSQL("CREATE TABLE IF NOT EXISTS $tableName $params")
    }

    /**
     * key's type becomes "text primary key not null". primaryKeyColumnName defaults to "_id",
     * which this table lacks, so no extra PRIMARY KEY is appended. Rows whose key is null are not
     * copied.
     */
    fun migrateMetaData(db: SupportSQLiteDatabase) {
        if (tableExists(db, "META_DATA")) {
            copyTableData(
                db,
                buildMigrationSql(
                    db,
                    "META_DATA",
                    "key",
                    "text primary key not null"
                ),
                "META_DATA",
                "key"
            )
        } else
            createTable(db, "META_DATA", "(key text primary key not null, value text)")
    }

    fun migrateCompressionData(db: SupportSQLiteDatabase) =
        copyTableData(
            db,
            buildMigrationSql(
                db,
                "COMPRESSION_DATA",
                "_id",
                "integer",
                primaryKeyAutoincrement = false
            ),
            "COMPRESSION_DATA",
            "_id"
        )

    private fun tableExists(db: SupportSQLiteDatabase, tableName: String): Boolean {
        // tbl_name also names the owning table for indexes and triggers. DISTINCT collapses those
        // rows, and any row counts as existing.
        val cursor =
            db.query("SELECT DISTINCT tbl_name FROM sqlite_master where tbl_name = ?", arrayOf(tableName))
        cursor.use {
            return it.count > 0
        }
    }

    fun migrateMissionPoint(db: SupportSQLiteDatabase, params: String) {
        if (tableExists(db, "MISSION_POINT")) {
            try {
                var cursor = db.query("SELECT * FROM MISSION_POINT;")
                var columnNames = cursor.columnNames
                // The ALTER runs before beginTransaction, so the added pathIndex column stays even
                // if the later copy fails.
                if (!columnNames.toList().contains("pathIndex")) {
                    var sql = "ALTER TABLE MISSION_POINT ADD COLUMN pathIndex INTEGER"
                    val pathIndexColumn = cursor.getColumnIndex("path_index")
                    if (pathIndexColumn > 0) {
                        sql += " DEFAULT ${cursor.getInt(pathIndexColumn)}"
                    }
                    db.execSQL(sql)
                }
                cursor.close()
                db.beginTransaction()
                createTable(db, "MISSION_POINT_TMP", params)
                // Only these six columns are carried over. Any other column of the old table is
                // dropped, so params must define at least these six.
                db.execSQL("INSERT INTO `MISSION_POINT_TMP` (_id, pathIndex, location, reachedTime, markId, missionId) " +
                        "SELECT _id, pathIndex, location, reachedTime, markId, missionId FROM MISSION_POINT")
                db.execSQL("DROP TABLE MISSION_POINT")
                db.execSQL("ALTER TABLE MISSION_POINT_TMP RENAME TO MISSION_POINT")
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } else {
            createTable(db, "MISSION_POINT", params)
        }
    }

    /**
     * depth becomes "real not null", and _id gets PRIMARY KEY AUTOINCREMENT. copyTableData's WHERE
     * `depth` IS NOT NULL skips null depths, so the copied rows satisfy the new constraint.
     */
    fun migrateIcefishingHoles(db: SupportSQLiteDatabase) =
        copyTableData(
            db,
            buildMigrationSql(
                db,
                "ICEFISHING_HOLES",
                "depth",
                "real not null"
            ),
            "ICEFISHING_HOLES",
            "depth"
        )

    /**
     * columns is used for both the INSERT and the SELECT, so every name in it must exist in the
     * old table and in params.
     */
    fun updateTable(db: SupportSQLiteDatabase, tableName: String, columns: String, params: String) {
        if (tableExists(db, tableName)) {
            try {
                db.beginTransaction()
                createTable(db, tableName + "_TMP", params)
                db.execSQL("INSERT INTO `${tableName}_TMP` ($columns) SELECT $columns FROM $tableName")
                db.execSQL("DROP TABLE $tableName")
                db.execSQL("ALTER TABLE ${tableName}_TMP RENAME TO $tableName")
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } else
            createTable(db, tableName, params)
    }

    /**
     * Runs only when the column exists with a different type and no `_TMP` table is left over.
     * Columns missing from tableColumns are dropped by the rebuild.
     */
    fun changeColumnType(
        db: SupportSQLiteDatabase,
        tableName: String,
        wantedToChangeColumnName: String,
        columnType: String
    ) {
        if (columnTypeMatches(db, tableName, wantedToChangeColumnName, columnType)) {
            if (!tableExists(db, "${tableName}_TMP")) {
                buildMigrationSql(
                    db,
                    tableName,
                    wantedToChangeColumnName,
                    columnType
                )?.let { migrationSql ->
                    try {
                        db.beginTransaction()
                        db.execSQL(migrationSql.first)
                        // There is no column list here. This relies on buildMigrationSql appending
                        // the CREATE and SELECT columns in the same loop, so their order matches.
                        db.execSQL("INSERT INTO ${tableName}_TMP SELECT ${migrationSql.second} FROM $tableName")
                        db.execSQL("DROP TABLE IF EXISTS $tableName")
                        db.execSQL("ALTER TABLE ${tableName}_TMP RENAME TO $tableName")
                        db.setTransactionSuccessful()
                    } finally {
                        db.endTransaction()
                    }
                }
            }
        }
    }

    fun migrateCoreTables(database: SupportSQLiteDatabase) {
        // COMPRESSION_DATA is in tableColumns but is not rebuilt here.
        for (tableName in listOf("META_DATA", "SONAR_DATA", "BATHYMETRY_DATA", "ICEFISHING_HOLES"))
            ensureTable(database, tableName)
    }

    fun ensureTable(database: SupportSQLiteDatabase, tableName: String) {
        if (tableExists(database, tableName))
            // An existing table is rebuilt on every call, even if its schema already matches.
            recreateTable(database, tableName)
        else
            database.execSQL(buildCreateTableSql(tableName))
    }

    private fun recreateTable(database: SupportSQLiteDatabase, tableName: String) {
        try {
            val createSql = buildCreateTableSql(tableName)
            val copySql = buildCopyInsertSql(database, tableName) ?: return
            database.beginTransaction()
            val tempTable = "${tableName}_TMP"
            // Renaming first frees the original name, so the CREATE IF NOT EXISTS that follows
            // builds a fresh table rather than doing nothing.
            database.execSQL("ALTER TABLE `$tableName` RENAME TO `$tempTable`")
            database.execSQL(createSql)
            database.execSQL(copySql)
            database.execSQL("DROP TABLE IF EXISTS `$tempTable`")
            database.setTransactionSuccessful()
        } catch (e: IllegalStateException) {
            Timber.e(e)
            throw IllegalStateException("Cannot recreate table")
        } finally {
            database.endTransaction()
        }
    }

    private fun buildCreateTableSql(tableName: String): String {
        // Example: COMPRESSION_DATA yields CREATE TABLE IF NOT EXISTS `COMPRESSION_DATA` (`_id`
        // integer primary key, `uncompressed` integer);
        val columns = tableColumns[tableName] ?: return ""
        val params = columns.joinToString(separator = ", ") { column ->
            "`${column.name}` ${column.type}"
        }
        return "CREATE TABLE IF NOT EXISTS `$tableName` ($params);"
    }

    // Copies rows from the `_TMP` table; columns missing there get a default value for their type.
    private fun buildCopyInsertSql(database: SupportSQLiteDatabase, tableName: String): String? {
        val columns = tableColumns[tableName] ?: return null
        val importColumns = columns.filterNot { it.isPrimaryKey }
        val insertColumns = importColumns.joinToString { "`${it.name}`" }
        val missingColumns = getMissingColumns(database, tableName, columns) ?: return null

        val sql = StringBuilder("INSERT INTO `$tableName` ($insertColumns) SELECT ")
        // Example: an old SONAR_DATA without weedHeight and fishes selects `time`, `data`, …,
        // null, 0.0 in place of the missing fishes and weedHeight.
        importColumns.forEachIndexed { index, column ->
            sql.append(
                if (missingColumns.contains(column.name))
                    sqlDefaultValue(column.type.lowercase(Locale.getDefault()))
                else
                    "`${column.name}`"
            )
            if (index < importColumns.lastIndex)
                sql.append(", ")
        }
        sql.append(" FROM `${tableName}_TMP`;")
        return sql.toString()
    }

    private fun getMissingColumns(
        database: SupportSQLiteDatabase,
        tableName: String,
        columns: List<MigrateColumnInfo>
    ): List<String>? {
        val cursor = database.query("PRAGMA table_info(`$tableName`);")
        cursor.use {
            if (it.count != 0) {
                val existingColumns = mutableListOf<String>()
                while (it.moveToNext())
                    existingColumns.add(it.getString(it.getColumnIndex("name")))
                return columns
                    .filterNot { column -> existingColumns.contains(column.name) }
                    .map { column -> column.name }
            }
        }
        return null
    }

    fun hasAllSonarColumns(db: SupportSQLiteDatabase): Boolean {
        val sonarColumns = tableColumns["SONAR_DATA"] ?: return false
        val column = mutableListOf<String>()
        val cursor = db.query("PRAGMA table_info(`SONAR_DATA`);")
        cursor.use {
            while (it.moveToNext())
                column.add(it.getString(it.getColumnIndex("name")))
        }
        // Extra columns in the table don't matter. A missing table yields no names and so returns
        // false.
        return sonarColumns.filter { column.contains(it.name) }.size == sonarColumns.size
    }

    fun addColumnIfMissing(
        db: SupportSQLiteDatabase,
        table: String,
        newColumnName: String,
        columnType: String,
        defaultValue: String?
    ) {
        if (!tableExists(db, table))
            return
        // The query is used only to read column names. defaultValue is appended verbatim, so text
        // defaults need their own quotes.
        var cursor = db.query("SELECT * FROM $table;")
        var columnNames = cursor.columnNames
        if (!columnNames.toList().contains(newColumnName)) {
            var sql = "ALTER TABLE $table ADD COLUMN $newColumnName $columnType"
            if (defaultValue != null)
                sql += " DEFAULT $defaultValue"
            db.execSQL(sql)
        }
        cursor.close()
    }

    private fun copyTableData(
        db: SupportSQLiteDatabase,
        migrationSql: Pair<String, String>?,
        tableName: String,
        primaryKey: String
    ) {
        migrationSql?.let { sql ->
            try {
                db.beginTransaction()
                db.execSQL(sql.first)
                // No column list is given, so the SELECT order must match the `_TMP` CREATE order.
                // Rows whose primaryKey column is null are skipped.
                db.execSQL("INSERT INTO ${tableName}_TMP SELECT ${sql.second} FROM $tableName WHERE `$primaryKey` IS NOT NULL")
                db.execSQL("DROP TABLE IF EXISTS $tableName")
                db.execSQL("ALTER TABLE ${tableName}_TMP RENAME TO $tableName")
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    // Returns the CREATE statement for the `_TMP` copy of the table and the comma-separated columns to copy.
    private fun buildMigrationSql(
        database: SupportSQLiteDatabase,
        tableName: String,
        wantedToChangeColumnName: String? = null,
        wantedColumnNewType: String? = null,
        primaryKeyColumnName: String = "_id",
        primaryKeyAutoincrement: Boolean = true
    ): Pair<String, String>? {
        // Example: ICEFISHING_HOLES with _id INTEGER, depth REAL and extra TEXT, called by
        // migrateIcefishingHoles, gives CREATE TABLE ICEFISHING_HOLES_TMP (_id INTEGER PRIMARY KEY
        // AUTOINCREMENT,depth real not null); with select "_id,depth". extra is dropped because
        // tableColumns lacks it.
        val cursor = database.query("PRAGMA table_info($tableName);")
        cursor.use {
            if (it.count == 0)
                return null

            val create = StringBuilder("CREATE TABLE ${tableName}_TMP (")
            val select = StringBuilder()
            while (it.moveToNext()) {
                val nameIndex = it.getColumnIndex("name")
                val typeIndex = it.getColumnIndex("type")
                val columnName = it.getString(nameIndex)
                var columnType = it.getString(typeIndex)
                if (columnName == wantedToChangeColumnName)
                    columnType = wantedColumnNewType.toString()
                if (primaryKeyColumnName == columnName) {
                    columnType += " PRIMARY KEY"
                    if (primaryKeyAutoincrement)
                        columnType += " AUTOINCREMENT"
                }
                val expectedColumnExists =
                    tableColumns[tableName]?.any { it.name == columnName } == true
                if (expectedColumnExists) {
                    create.append("$columnName $columnType,")
                    select.append("$columnName,")
                }
            }
            // Removes the trailing comma left by the last kept column.
            create.setLength(create.length - 1)
            create.append(");")
            select.setLength(select.length - 1)
            return Pair(create.toString(), select.toString())
        }
    }

    // True when the column exists and its type differs from columnType.
    private fun columnTypeMatches(
        database: SupportSQLiteDatabase,
        table: String,
        wantedToChangeColumnName: String,
        columnType: String
    ) : Boolean {
        val cursor = database.query("PRAGMA table_info($table);")
        cursor.use {
            while (it.moveToNext()) {
                val nameIndex = it.getColumnIndex("name")
                val typeIndex = it.getColumnIndex("type")
                val columnName = it.getString(nameIndex)
                val type = it.getString(typeIndex)
                // The comparison is case-insensitive. Stored "REAL" against "real" returns false
                // and leaves the table alone. "REAL" against "real not null" returns true. A
                // missing table or column also returns false.
                if (columnName == wantedToChangeColumnName &&
                    type.lowercase(Locale.getDefault()) != columnType.lowercase(Locale.getDefault())
                ) return true
            }
        }
        return false
    }

}
