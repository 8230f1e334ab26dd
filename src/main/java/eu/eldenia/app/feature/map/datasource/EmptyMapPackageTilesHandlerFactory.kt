/*
 * Supplies one shared handler for every package. It covers the whole world at zoom 1 only,
 * finishes successfully, and fails every tile load.
 */
package eu.eldenia.app.feature.map.datasource

import com.rallevia.core.MapTile
import com.rallevia.datasources.components.TileData
import eu.eldenia.app.feature.triton.packages.Bounds
import eu.eldenia.app.feature.triton.packages.PackageInfo

object EmptyMapPackageTilesHandlerFactory : MapPackageTilesHandlerFactory() {
    private val EmptyMapTilesHandler = object : MapTilesHandler {
        override fun finish() = Result.success(Unit)
        override val bounds: Bounds get() = Bounds.WORLD
        override val minZoom: Int get() = 1
        override val maxZoom: Int get() = 1
        // Returns a failed Result instead of throwing, and ignores the tile argument, even when it
        // is null.
        override fun loadTile(tile: MapTile?) = Result.failure<TileData>(
            UnsupportedOperationException("EmptyMapTilesHandler")
        )
    }

    override fun create(packageInfo: PackageInfo): MapTilesHandler = EmptyMapTilesHandler
}
