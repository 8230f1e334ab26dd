/*
 * Adapts SharedPreferences to KeyValueStore with string values, turning any exception from a read
 * into KeyedError and from a write into KeyedFailure, both naming the key.
 */
package app.preferences

import android.content.SharedPreferences
import androidx.core.content.edit
import app.settings.KeyedError
import app.settings.KeyedFailure

/** SharedPreferences implementation of [KeyValueStore]. */
class SharedPreferencesStore(private val preferences: SharedPreferences) : KeyValueStore {
    /**
     * A missing key gives null; a key stored with a non-String type makes getString throw, which
     * surfaces as KeyedError.
     */
    override fun get(key: String): String? =
        try { preferences.getString(key, null) } catch (e: Exception) { throw KeyedError(key) }
    override fun set(key: String, value: String?) {
        try {
            if (value == null) preferences.edit { remove(key) }
            else preferences.putPreference(key, value)
        } catch (e: Exception) {
            throw KeyedFailure(key)
        }
    }
}
