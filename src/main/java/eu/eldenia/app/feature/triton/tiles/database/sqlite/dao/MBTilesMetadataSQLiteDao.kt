/*
 * Reads the name/value metadata table of an MBTiles SQLite database in one query and maps the
 * result into an MBMetadataSQLite. The metadata getter runs a fresh query on every access and
 * closes the cursor through use. It returns MBMetadataSQLite.NULL when the cursor has no rows.
 */
package eu.eldenia.app.feature.triton.tiles.database.sqlite.dao

import androidx.core.database.getIntOrNull
import androidx.core.database.getStringOrNull
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import eu.eldenia.app.feature.triton.tiles.database.dao.MBTilesMetadataDao
import eu.eldenia.app.feature.triton.tiles.database.sqlite.entity.MBMetadataSQLite

class MBTilesMetadataSQLiteDao(
    private val database: SupportSQLiteDatabase
) : MBTilesMetadataDao {

    /**
     * Column indexes 0 to 5 follow the alias order of METADATA_QUERY: type, minzoom, maxzoom,
     * json, format, bounds.
     */
    override val metadata: MBMetadataSQLite get() {
        val query = SimpleSQLiteQuery(METADATA_QUERY)
        return database.query(query).use { cursor ->
            cursor.moveToLast()
            if (cursor.count == 0) {
                MBMetadataSQLite.NULL
            } else {
                // A key absent from the metadata table comes back as a SQL NULL in its column, so
                // only that field is null; for example, no bounds row gives bounds = null.
                MBMetadataSQLite(
                    type = cursor.getStringOrNull(0),
                    minZoom = cursor.getIntOrNull(1),
                    maxZoom = cursor.getIntOrNull(2),
                    json = cursor.getStringOrNull(3),
                    format = cursor.getStringOrNull(4),
                    bounds = cursor.getStringOrNull(5)
                )
            }
        }
    }

    companion object {

        // Turns the name/value rows of the metadata table into a single row with one column per key.
        private const val METADATA_QUERY = """
            SELECT
                (SELECT `value` FROM `metadata` WHERE `name`='type') AS `type`,
                (SELECT `value` FROM `metadata` WHERE `name`='minzoom') AS `minzoom`,
                (SELECT `value` FROM `metadata` WHERE `name`='maxzoom') AS `maxzoom`,
                (SELECT `value` FROM `metadata` WHERE `name`='json') AS `json`,
                (SELECT `value` FROM `metadata` WHERE `name`='format') AS `format`,
                (SELECT `value` FROM `metadata` WHERE `name`='bounds') AS `bounds`;
        """
    }
}
