package eu.eldenia.app.feature.map.datasource

import com.rallevia.core.BinaryData
import com.rallevia.core.MapTile
import com.rallevia.datasources.components.TileData
import eu.eldenia.app.feature.triton.packages.Bounds

interface MapTilesHandler {
    val minZoom: Int
    val maxZoom: Int
    val bounds: Bounds
    fun loadTile(tile: MapTile?): Result<TileData>
    fun finish(): Result<Unit>

    companion object {
        // Builds a tile with empty binary data, flagged by replaceWithParent for whether the
        // parent tile should stand in for it.
        internal fun createEmptyTileData(
            replaceWithParent: Boolean,
        ): TileData {
            val binaryData = BinaryData()
            val tileData = TileData(binaryData)

            tileData.isReplaceWithParent = replaceWithParent

            return tileData
        }
    }
}
