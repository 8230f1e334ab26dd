/*
 * Reacts to DownloadManager completion broadcasts by looking up the finished download by its id.
 * On success, copyDownloadedScan copies the file into the scans directory, removes the downloaded
 * original and then sends a local broadcast with ACTION so listeners can refresh. Failed and other
 * statuses are only logged and send no broadcast. Copy errors are logged and do not stop the
 * broadcast.
 */
package eu.eldenia.app.history

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import androidx.core.content.getSystemService
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.io.File
import logging.Logger
import app.network2.Directory

class ScanDownloadCompletionReceiver : BroadcastReceiver() {

    fun deleteFileIfExists(file: File) {
        if (file.exists()) {
            file.delete()
        }
    }

    fun handleDownloadComplete(context: Context, intent: Intent) {
        // When the extra is absent the id is -1, and moveToFirst below guards against an empty
        // result.
        val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
        val downloadManager = context.getSystemService<DownloadManager>()
        val query: DownloadManager.Query = DownloadManager.Query()
        query.setFilterById(downloadId)
        // use closes the cursor once the status check and any copy finish, so copyDownloadedScan
        // has to read from it before returning.
        downloadManager?.query(query)?.use {
            if (it.moveToFirst()) {
                val statusIndex: Int = it.getColumnIndex(DownloadManager.COLUMN_STATUS)
                when (it.getInt(statusIndex)) {
                    DownloadManager.STATUS_SUCCESSFUL -> copyDownloadedScan(context, it)
                    DownloadManager.STATUS_FAILED -> Logger.i("ScanDownloadCompletionReceiver DownloadManager.STATUS_FAILED")
                    else -> Logger.i("ScanDownloadCompletionReceiver DownloadManager status is ${it.getInt(statusIndex)}")
                }
            }
        }
    }

    fun copyDownloadedScan(context: Context, downloadCursor: Cursor) {
        val localUri: String? = downloadCursor.getString(downloadCursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
        if (localUri != null) {
            val uri: Uri = Uri.parse(localUri)
            val downloadedFile = File(uri.path)
            val name = downloadedFile.name
            val destinationFile = File("${Directory(context).scansDir().path}/$name")

            try {
                // An existing destination is never overwritten, and in that case the downloaded
                // file is kept; a missing source skips the copy.
                if (downloadedFile.exists() && !destinationFile.exists()) {
                    try {
                        downloadedFile.copyTo(destinationFile)
                    } catch (e: Exception) {
                        // A partly written scan is removed so a later download can copy it again.
                        deleteFileIfExists(destinationFile)
                        throw e
                    }
                    // The source is deleted only after the copy has succeeded.
                    deleteFileIfExists(downloadedFile)
                }
            } catch (e: Exception) {
                Logger.e(e)
            }
        }

        // Sent even when the local URI is null or the copy failed.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION))
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Broadcasts whose package is not the app's own are ignored.
        if (context == null || intent == null || intent.`package` != "eu.eldenia.fishdeeper") {
            return
        }
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
            handleDownloadComplete(context, intent)
        }
    }

    companion object {
        const val ACTION = "ActionDownload"
    }
}
