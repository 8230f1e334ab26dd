/*
 * Opens the package's tile database at the file path that the file manager resolves, then wraps it
 * in a handler limited to the package's bounds. Any failure to open is thrown out of create, and
 * SQLite errors are rewrapped first.
 */
package eu.eldenia.app.feature.map.datasource

import logging.Logger
import eu.eldenia.app.feature.triton.packages.PackageFileManager
import eu.eldenia.app.feature.triton.packages.PackageInfo
import eu.eldenia.app.feature.triton.tiles.database.MBTilesDatabase
import eu.eldenia.app.feature.triton.tiles.database.MBTilesDatabaseFactory
import android.database.sqlite.SQLiteException

class MapPackageTilesHandlerFactoryImpl(
    private val factory: MBTilesDatabaseFactory,
    private val fileProvider: PackageFileManager,
) : MapPackageTilesHandlerFactory() {

    private fun openDatabase(packageInfo: PackageInfo): MBTilesDatabase {
        val path = fileProvider.getFile(packageInfo).absolutePath
        // An exception thrown inside recoverCatching becomes the new failure, which getOrThrow
        // then throws. A success passes through untouched.
        return factory.create(path).recoverCatching {
            Logger.d("openDatabase: $it")
            // SQLite failures mean the package file cannot be read
            when (it) {
                is SQLiteException -> {
                    // The message carries the package's toString, and the SQLite error is kept as
                    // the cause.
                    throw UnreadableDatabaseError(
                        message = packageInfo.toString(),
                        cause = it,
                    )
                }

                else -> {
                    throw it
                }
            }
        }.getOrThrow()
    }


    /**
     * Throws on any open failure rather than returning a fallback handler.
     */
    override fun create(packageInfo: PackageInfo): MapTilesHandler {
        val db = openDatabase(packageInfo)
        return PackageManagerTileDataSource.MapPackageTilesHandler(
            bounds = packageInfo.bounds,
            storage = db,
        )
    }

}
