/*
 * Decides whether a scan still has rows stored locally. It opens the SQLite database named by the
 * scan's file id and checks the table that fits the scan mode. Only scans whose file is pending or
 * uploading, and whose id is not "SIMULATION", are checked. Every other scan reports false.
 */
package app.sync3

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.display2.ScanMode
import app.files.FileStatus2
import app.scan.model.Scan

internal class LocalDataChecker(
    private val context: Context,
) {

    suspend fun hasLocalData(scan: Scan): Boolean {
        if (!shouldCheckData(scan)) {
            return false
        }

        return when (scan.scanMode) {
            ScanMode.DeeperWelmeNo -> hasWelmeNoData(scan.data.fileId)
            else -> hasSonarData(scan.data.fileId)
        }
    }

    private fun shouldCheckData(scan: Scan): Boolean {
        return isSupportedSource(scan.data.status) &&
                isNotSimulation(scan.scanId)
    }

    private fun isSupportedSource(status: FileStatus2): Boolean {
        return status is FileStatus2.Pending || status is FileStatus2.Uploading
    }

    private fun isNotSimulation(scanId: String): Boolean {
        return scanId != "SIMULATION"
    }

    private fun hasSonarData(dbName: String): Boolean {
        return hasTableRows(dbName, "SONAR_DATA")
    }

    private fun hasWelmeNoData(dbName: String): Boolean {
        return hasTableRows(dbName, "BAIT_BOAT_STATE")
    }

    private fun hasTableRows(dbName: String, tableName: String): Boolean {
        return try {
            val dbFile = context.getDatabasePath(dbName)
            // openOrCreateDatabase makes an empty file if none exists, so the missing table fails
            // the query.
            SQLiteDatabase.openOrCreateDatabase(dbFile, null).use { db ->
                db.rawQuery("SELECT MAX(rowid) FROM `$tableName`", null)
                    ?.use { c ->
                        c.moveToFirst()
                        // MAX(rowid) is NULL for an empty table, which getLong reads as 0, so the
                        // result is false.
                        c.getLong(0) > 0L
                    } ?: false
            }
        } catch (e: Exception) {
            // Any failure here counts as having no data.
            false
        }
    }
}
