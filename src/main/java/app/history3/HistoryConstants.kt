package app.history3

import android.content.Context
import androidx.localbroadcastmanager.content.LocalBroadcastManager

abstract class HistoryConstants {
    
    val broadcastManager: LocalBroadcastManager
        get() = throw NullPointerException()

    /**
     * Empty companion lets extensions be declared on HistoryConstants itself.
     */
    companion object
}

/** The app's local broadcasts, through which a finished scan download is announced. */
fun HistoryConstants.Companion.getBroadcastManager(context: Context?): LocalBroadcastManager =
    LocalBroadcastManager.getInstance(requireNotNull(context))
