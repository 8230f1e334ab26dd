/*
 * Single-use receiver that bridges a broadcast into a suspended coroutine: on the first broadcast
 * it unregisters itself and resumes continuation, which must be set before the receiver is
 * registered.
 */
package eu.eldenia.app.history

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.history3.HistoryConstants
import app.history3.getBroadcastManager
import kotlinx.coroutines.CancellableContinuation

class SonarSessionDownloadScanReceiver : BroadcastReceiver() {

    lateinit var continuation: CancellableContinuation<Unit>

    override fun onReceive(context: Context?, intent: Intent?) {
        HistoryConstants.getBroadcastManager(context).unregisterReceiver(this)
        continuation.resumeWith(Result.success(Unit))
    }

}
