/*
 * Checks whether a scan's database file, resolved with the held Context, exists on disk.
 */
package eu.eldenia.app.feature.accounts.update.email

import android.content.Context
import app.extension.databaseFile
import app.scan.model.Scan

internal class UpdateEmailModel(
    private val context: Context,
) {

    internal fun isScanFileExists(scan: Scan): Boolean = scan.databaseFile(context).exists()
}
