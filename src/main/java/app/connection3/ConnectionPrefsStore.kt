/*
 * Keeps one list of strings in the app-private "connection" preferences file, read and written
 * through the loadValue and putValue helpers.
 */
package app.connection3

import android.content.Context
import android.content.SharedPreferences
import maintenance.loadValue
import maintenance.putValue

class ConnectionPrefsStore(private val context: Context) : HistoryStore {

    private val prefs: SharedPreferences = context.getSharedPreferences("connection", Context.MODE_PRIVATE)

    override fun save(value: List<String>) {
        prefs.putValue("keyBlockedDeepersList", value)
    }

    override fun load(): List<String> {
        // Returns an empty list when nothing has been stored yet.
        return prefs.loadValue("keyBlockedDeepersList", emptyList())
    }
}
