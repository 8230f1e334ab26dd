/*
 * Exposes an MBTiles file's metadata as one MBMetadata object.
 */
package eu.eldenia.app.feature.triton.tiles.database.dao

import eu.eldenia.app.feature.triton.tiles.database.entity.MBMetadata

interface MBTilesMetadataDao {

    val metadata: MBMetadata
}
