/*
 * Opens an MBTiles database by name, returning failures as a Result.
 */
package eu.eldenia.app.feature.triton.tiles.database

interface MBTilesDatabaseFactory {

    fun create(name: String): Result<MBTilesDatabase>
}
