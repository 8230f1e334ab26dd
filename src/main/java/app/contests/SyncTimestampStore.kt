/*
 * Keeps two timestamps in the given preferences under separate keys; only the contests timestamp
 * can be read back here.
 */
package app.contests

import android.content.SharedPreferences
import maintenance.loadValue
import maintenance.putValue
import java.time.LocalDateTime

internal class SyncTimestampStore(private val preferences: SharedPreferences) : TimestampStore {
    override fun getTimestamp(): LocalDateTime {
        // Returns LocalDateTime.MIN when nothing has been saved, which is earlier than any real
        // timestamp.
        return preferences.loadValue("__contests_updated_at__", LocalDateTime.MIN)
    }

    override fun setTimestamp(timestamp: LocalDateTime) {
        preferences.putValue("__contests_updated_at__", timestamp)
    }

    override fun setLastSync(timestamp: LocalDateTime) {
        preferences.putValue("__shared_marks_updated_at__", timestamp)
    }
}
