/*
 * A Timber tree that forwards info-level and higher calls to Firebase Crashlytics, either as
 * recorded exceptions or as formatted log lines.
 */
package app.logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {

    private val crashlytics = FirebaseCrashlytics.getInstance()

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Drops VERBOSE and DEBUG, whose priorities are at or below Log.DEBUG.
        if (priority <= Log.DEBUG) {
            return
        }

        // An ERROR with a throwable is recorded as an exception and its message is not logged. A
        // throwable at any other priority is discarded.
        if (t != null && priority == Log.ERROR) {
            crashlytics.recordException(t)
        } else {
            crashlytics.log(formatMessage(priority, tag, message))
        }
    }

    private fun formatMessage(priority: Int, tag: String?, message: String): String {
        val priorityString = when (priority) {
            Log.INFO -> "Info"
            Log.WARN -> "Warn"
            Log.ERROR -> "Error"
            Log.ASSERT -> "Assert"
            else -> "Unknown"
        }

        // For example, WARN with tag "Net" and message "timeout" gives "Warn/Net: timeout". A null
        // tag prints as "null".
        return "$priorityString/$tag: $message"
    }
}
