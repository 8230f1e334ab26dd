/*
 * Creates plain Android framework SQLite open helpers for MBTiles files, with no passphrase. Each
 * call builds a new framework factory.
 */
package eu.eldenia.app.feature.triton.tiles.database.sqlite

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class MBTilesSimpleDatabaseSupportFactory : MBTilesDatabaseSupportFactory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return FrameworkSQLiteOpenHelperFactory().create(configuration)
    }
}
