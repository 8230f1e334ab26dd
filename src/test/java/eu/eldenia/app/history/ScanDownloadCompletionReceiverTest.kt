/*
 * Fakes a finished DownloadManager download into the cache directory and follows the app's
 * handling of it. The receiver class is found by asking the package manager who receives
 * ACTION_DOWNLOAD_COMPLETE for this package; the test instantiates it and calls it directly. It
 * must move the file into the scans directory and send ScanDownloadCompletionReceiver.ACTION
 * through the history broadcast manager. A SonarSessionDownloadScanReceiver registered beforehand
 * turns that broadcast into the resumption of a suspended coroutine.
 */
package eu.eldenia.app.history

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.core.content.getSystemService
import app.history3.HistoryConstants
import app.history3.getBroadcastManager
import app.network2.Directory
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * A finished scan download, announced by the system to the manifest's receiver, which announces
 * it in turn to whoever awaits it with a [SonarSessionDownloadScanReceiver].
 */
@RunWith(RobolectricTestRunner::class)
class ScanDownloadCompletionReceiverTest {

    @Test
    fun aFinishedDownloadIsMovedToTheScansAndAnnounced() {
        val context = RuntimeEnvironment.getApplication()
        val downloaded = File(context.cacheDir, "downloaded-scan.db").apply { writeText("scan") }
        val downloads = context.getSystemService<DownloadManager>()!!
        val request = DownloadManager.Request(Uri.parse("http://localhost:9/scan"))
            .setDestinationUri(Uri.fromFile(downloaded))
        val id = downloads.enqueue(request)
        // Robolectric's shadow marks the enqueued request as successful, so the receiver sees a
        // completed download without any network traffic.
        shadowOf(request).status = DownloadManager.STATUS_SUCCESSFUL

        val awaiting = SonarSessionDownloadScanReceiver()
        // With the Unconfined dispatcher the block runs at once, so the continuation is set and
        // the receiver registered before the broadcast below is sent.
        val announced = CoroutineScope(Dispatchers.Unconfined).launch {
            suspendCancellableCoroutine<Unit> { continuation ->
                awaiting.continuation = continuation
                HistoryConstants.getBroadcastManager(context)
                    .registerReceiver(awaiting, IntentFilter(ScanDownloadCompletionReceiver.ACTION))
            }
        }

        // The system's broadcast, to the receiver that the manifest registers for it.
        val completed = Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            .setPackage(context.packageName)
            .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id)
        // single() fails if the manifest declares no receiver for this action, or more than one.
        val registered = context.packageManager.queryBroadcastReceivers(completed, 0).single().activityInfo.name
        val receiver = Class.forName(registered).getDeclaredConstructor().newInstance() as BroadcastReceiver
        receiver.onReceive(context, completed)

        // The file is moved, not copied: the original is gone, and its content arrives under the
        // same name.
        assertFalse(downloaded.exists())
        assertEquals("scan", File(Directory(context).scansDir(), "downloaded-scan.db").readText())
        // Pending work on the main looper is run out before checking that the awaiting coroutine
        // was resumed.
        ShadowLooper.idleMainLooper()
        assertTrue(announced.isCompleted)
    }
}
