/*
 * Gives the open helper version 1 and only logs the create, upgrade and downgrade events, so the
 * existing MBTiles tables are never changed.
 */
package eu.eldenia.app.feature.triton.tiles.database.sqlite

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import logging.Logger

internal class MBTilesSQLiteDatabaseFactoryCallback : SupportSQLiteOpenHelper.Callback(1) {

    override fun onCreate(db: SupportSQLiteDatabase) {
        // The helper calls this when the file's stored version is still 0; no tables are created
        // here.
        Logger.instance.log("onCreate() called with: db = [$db]")
    }

    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
        Logger.instance.log("onUpgrade() called with: db = [$db], oldVersion = [$oldVersion], newVersion = [$newVersion]")
    }

    override fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
        Logger.instance.log("onDowngrade() called with: db = [$db], oldVersion = [$oldVersion], newVersion = [$newVersion]")
    }
}
