/*
 * Gives a name to the SupportSQLiteOpenHelper factory used for MBTiles files, so the plain and
 * SQLCipher helpers can be swapped.
 */
package eu.eldenia.app.feature.triton.tiles.database.sqlite

import androidx.sqlite.db.SupportSQLiteOpenHelper

interface MBTilesDatabaseSupportFactory : SupportSQLiteOpenHelper.Factory
