/*
 * Reads tiles of an MBTiles file by zoom, x and y. getTile returns the whole row and getTileData
 * only its bytes; both results are nullable.
 */
package eu.eldenia.app.feature.triton.tiles.database.dao

import eu.eldenia.app.feature.triton.tiles.database.entity.TileBounds
import eu.eldenia.app.feature.triton.tiles.database.entity.TileDataEntity

interface MBTilesTileDataDao {

    val minZoom: Int?

    val maxZoom: Int?

    val bounds: TileBounds?

    fun getTile(zoom: Int, x: Int, y: Int): TileDataEntity?

    fun getTileData(zoom: Int, x: Int, y: Int): ByteArray?
}
