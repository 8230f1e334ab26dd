/*
 * Holds one stored tile: its zoom level, column, row and raw bytes.
 */
package eu.eldenia.app.feature.triton.tiles.database.entity

interface TileDataEntity {

    val zoomLevel: Int

    val column: Int

    val row: Int

    val data: ByteArray
}
