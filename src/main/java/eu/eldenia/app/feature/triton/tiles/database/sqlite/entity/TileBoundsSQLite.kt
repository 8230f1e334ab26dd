/*
 * Holds the lowest and highest tile column and row of a range at one zoom level.
 */
package eu.eldenia.app.feature.triton.tiles.database.sqlite.entity

import eu.eldenia.app.feature.triton.tiles.database.entity.TileBounds

data class TileBoundsSQLite(

    override val x0: Int,

    override val y0: Int,

    override val x1: Int,

    override val y1: Int

) : TileBounds {

    companion object {
        /**
         * All zeros, so it is identical to a real range that covers only tile (0,0).
         */
        val NULL = TileBoundsSQLite(
            x0 = 0,
            y0 = 0,
            x1 = 0,
            y1 = 0
        )
    }
}
