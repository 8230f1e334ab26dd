/*
 * Abstracts one opened MBTiles file: a metadata DAO, a tile DAO, and close to release both.
 */
package eu.eldenia.app.feature.triton.tiles.database

import eu.eldenia.app.feature.triton.tiles.database.dao.MBTilesMetadataDao
import eu.eldenia.app.feature.triton.tiles.database.dao.MBTilesTileDataDao

interface MBTilesDatabase {

    fun close()

    fun metadataDao(): MBTilesMetadataDao

    fun tileDataDao(): MBTilesTileDataDao
}
