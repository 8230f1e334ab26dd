/*
 * Answers questions about the tiles table of an MBTiles SQLite database: the column and row extent
 * at the deepest zoom, the lowest and highest zoom, and single tiles by zoom, column and row. Each
 * member runs its own query when called, closes its cursor through use and reads from the last row
 * after moveToLast. When the cursor has no rows it returns null or TileBoundsSQLite.NULL. No state
 * is kept between calls beyond the database handle.
 */
package eu.eldenia.app.feature.triton.tiles.database.sqlite.dao

import androidx.core.database.getBlobOrNull
import androidx.core.database.getIntOrNull
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import eu.eldenia.app.feature.triton.tiles.database.dao.MBTilesTileDataDao
import eu.eldenia.app.feature.triton.tiles.database.sqlite.entity.MBTileDataSQLiteEntity
import eu.eldenia.app.feature.triton.tiles.database.sqlite.entity.TileBoundsSQLite

class MBTilesTileDataSQLiteDao(
    private val database: SupportSQLiteDatabase
) : MBTilesTileDataDao {

    /**
     * For example, if the highest zoom is 3 and its tiles span columns 2 to 5 and rows 1 to 4, the
     * result is x0=2, y0=1, x1=5, y1=4.
     */
    override val bounds: TileBoundsSQLite get() {
        val query = SimpleSQLiteQuery(BOUNDS_QUERY)
        return database.query(query).use { cursor ->
            cursor.moveToLast()
            if (cursor.count == 0) {
                TileBoundsSQLite.NULL
            } else {
                TileBoundsSQLite(
                    x0 = cursor.getInt(0),
                    y0 = cursor.getInt(1),
                    x1 = cursor.getInt(2),
                    y1 = cursor.getInt(3),
                )
            }
        }
    }

    /**
     * Indexes 0 to 3 rely on the tiles table's column order being zoom_level, tile_column,
     * tile_row, tile_data, because TILE_QUERY selects every column with *.
     */
    override fun getTile(zoom: Int, x: Int, y: Int): MBTileDataSQLiteEntity? {
        // Arguments bind to the placeholders in order, so y is compared with tile_row exactly as
        // given.
        val query = SimpleSQLiteQuery(TILE_QUERY, arrayOf(zoom, x, y))
        return database.query(query).use { cursor ->
            cursor.moveToLast()
            // No matching tile yields null; if several rows match, the last one is returned.
            if (cursor.count == 0) {
                null
            } else {
                MBTileDataSQLiteEntity(
                    zoomLevel = cursor.getInt(0),
                    column = cursor.getInt(1),
                    row = cursor.getInt(2),
                    data = cursor.getBlob(3)
                )
            }
        }
    }

    /**
     * MAX over the whole table always returns one row, and that row is NULL for an empty table, so
     * getIntOrNull then yields null.
     */
    override val maxZoom: Int? get() {
        val query = SimpleSQLiteQuery(MAX_ZOOM_QUERY)
        return database.query(query).use { cursor ->
            cursor.moveToLast()
            if (cursor.count == 0) {
                null
            } else {
                cursor.getIntOrNull(0)
            }
        }
    }

    override val minZoom: Int? get() {
        val query = SimpleSQLiteQuery(MIN_ZOOM_QUERY)
        return database.query(query).use { cursor ->
            cursor.moveToLast()
            if (cursor.count == 0) {
                null
            } else {
                cursor.getIntOrNull(0)
            }
        }
    }

    /**
     * Reads only the tile_data blob and returns null both when no row matches and when the stored
     * blob is NULL.
     */
    override fun getTileData(zoom: Int, x: Int, y: Int): ByteArray? {
        val query = SimpleSQLiteQuery(TILE_DATA_QUERY, arrayOf(zoom, x, y))
        return database.query(query).use { cursor ->
            cursor.moveToLast()
            if (cursor.count == 0) {
                null
            } else {
                cursor.getBlobOrNull(0)
            }
        }
    }

    companion object {

        // Tile column/row range covered at the highest zoom level.
        private const val BOUNDS_QUERY = """
            SELECT 
                MIN(`tile_column`) AS `x0`, 
                MIN(`tile_row`) AS `y0`,
                MAX(`tile_column`) AS `x1`, 
                MAX(`tile_row`) AS `y1` 
            FROM 
                `tiles` 
            WHERE 
                zoom_level=(SELECT MAX(`zoom_level`) FROM `tiles`);
        """

        private const val TILE_QUERY = """
            SELECT 
                * 
            FROM 
                `tiles` 
            WHERE 
                `zoom_level`=? AND 
                `tile_column`=? AND 
                `tile_row`=?;
        """

        private const val MAX_ZOOM_QUERY = """
            SELECT 
                MAX(`zoom_level`) 
            FROM 
                `tiles`;
        """

        private const val MIN_ZOOM_QUERY = """
            SELECT 
                MIN(`zoom_level`) 
            FROM 
                `tiles`;
        """

        private const val TILE_DATA_QUERY = """
            SELECT 
                `tile_data` 
            FROM 
                `tiles` 
            WHERE 
                `zoom_level`=? AND 
                `tile_column`=? AND 
                `tile_row`=?;
        """
    }
}
