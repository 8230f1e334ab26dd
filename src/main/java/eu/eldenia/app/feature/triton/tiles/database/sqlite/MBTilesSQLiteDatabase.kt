/*
 * Wraps a SupportSQLiteOpenHelper as an MBTilesDatabase. The constructor opens the database at
 * once through readableDatabase and hands that handle to both SQLite DAOs, so opening errors
 * surface while the object is built. Closing the helper also closes the connection that both DAOs
 * hold.
 */
package eu.eldenia.app.feature.triton.tiles.database.sqlite

import androidx.sqlite.db.SupportSQLiteOpenHelper

import eu.eldenia.app.feature.triton.tiles.database.MBTilesDatabase
import eu.eldenia.app.feature.triton.tiles.database.dao.MBTilesMetadataDao
import eu.eldenia.app.feature.triton.tiles.database.dao.MBTilesTileDataDao
import eu.eldenia.app.feature.triton.tiles.database.sqlite.dao.MBTilesMetadataSQLiteDao
import eu.eldenia.app.feature.triton.tiles.database.sqlite.dao.MBTilesTileDataSQLiteDao

class MBTilesSQLiteDatabase(
    private val supportHelper: SupportSQLiteOpenHelper,
) : MBTilesDatabase {

    private val metadataDao: MBTilesMetadataSQLiteDao
    private val tileDataDao: MBTilesTileDataSQLiteDao

    init {
        // The first readableDatabase access opens the file, and the second returns the connection
        // that is already open.
        metadataDao = MBTilesMetadataSQLiteDao(supportHelper.readableDatabase)
        tileDataDao = MBTilesTileDataSQLiteDao(supportHelper.readableDatabase)
    }

    override fun close() {
        supportHelper.close()
    }

    override fun metadataDao(): MBTilesMetadataDao {
        return metadataDao
    }

    override fun tileDataDao(): MBTilesTileDataDao {
        return tileDataDao
    }
}
