/*
 * Holds one tile row: its zoom level, column, row and raw tile bytes.
 */
package eu.eldenia.app.feature.triton.tiles.database.sqlite.entity

import eu.eldenia.app.feature.triton.tiles.database.entity.TileDataEntity

data class MBTileDataSQLiteEntity(

    override val zoomLevel: Int,

    override val column: Int,

    override val row: Int,

    override val data: ByteArray

) : TileDataEntity
