package app.history3

import androidx.localbroadcastmanager.content.LocalBroadcastManager

abstract class HistoryConstants {
    
    val broadcastManager: LocalBroadcastManager
        get() = throw NullPointerException()

    /**
     * Empty companion lets extensions be declared on HistoryConstants itself.
     */
    companion object
}
