/*
 * Opens a SQLite file by name and version without any schema work: every callback is empty, so
 * opening it only records the version.
 */
package app.database2

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DatabaseHelper(
    context: Context,
    name: String,
    version: Int
) : SQLiteOpenHelper(context, name, null, version) {
    override fun onCreate(database: SQLiteDatabase) {
        // Intentionally empty.
    }

    override fun onUpgrade(
        database: SQLiteDatabase,
        oldVersion: Int,
        newVersion: Int
    ) {
        // Intentionally empty.
    }

    /**
     * Overriding onDowngrade avoids the default exception on a downgrade.
     */
    override fun onDowngrade(
        database: SQLiteDatabase,
        oldVersion: Int,
        newVersion: Int
    ) {
        // Intentionally empty.
    }
}
