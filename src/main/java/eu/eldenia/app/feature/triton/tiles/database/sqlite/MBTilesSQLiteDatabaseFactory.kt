/*
 * Opens MBTiles databases by name. It builds a helper configuration with the shared version-1
 * callback, lets the injected support factory create the helper, and wraps that helper in
 * MBTilesSQLiteDatabase. runCatching turns any throw, including opening errors from the wrapper's
 * constructor, into a failed Result.
 */
package eu.eldenia.app.feature.triton.tiles.database.sqlite

import android.content.Context

import androidx.sqlite.db.SupportSQLiteOpenHelper

import eu.eldenia.app.feature.triton.tiles.database.MBTilesDatabase
import eu.eldenia.app.feature.triton.tiles.database.MBTilesDatabaseFactory

class MBTilesSQLiteDatabaseFactory(
    private val context: Context,
    private val supportFactory: MBTilesDatabaseSupportFactory,
) : MBTilesDatabaseFactory {

    /**
     * Every database this factory opens shares this one callback instance.
     */
    private val callback = MBTilesSQLiteDatabaseFactoryCallback()

    override fun create(name: String): Result<MBTilesDatabase> {
        return runCatching {
            val configuration = SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(name)
                .callback(callback)
                .build()
            MBTilesSQLiteDatabase(supportFactory.create(configuration))
        }
    }
}
