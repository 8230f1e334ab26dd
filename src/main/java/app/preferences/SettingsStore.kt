/*
 * Answers five reserved keys live from the connection settings and the OS release, and keeps every
 * other key in a map held in memory. Writing a reserved key throws KeyedFailure, a null write
 * removes the key, and reading a key never set throws KeyedError.
 */
package app.preferences

import android.os.Build
import app.settings.ConnectionSettings
import app.settings.KeyedError
import app.settings.KeyedFailure

/** In-memory store; the reserved keys are read from [ConnectionSettings] and cannot be written. */
class SettingsStore(private val source: ConnectionSettings) : KeyValueStore {
    /**
     * Never holds a null value, since set removes the key on null instead of storing it.
     */
    private val values = mutableMapOf<String, String?>()
    /**
     * Reserved keys are read again on every call, so they follow the source; any other key must
     * have been set first.
     */
    override fun get(key: String): String? =
        when (key) {
            KEY_PREVIOUS_DEVICE -> source.previousModel
            KEY_LANGUAGE -> source.language
            KEY_ANDROID_VERSION -> Build.VERSION.RELEASE
            KEY_LAST_DEVICE -> source.lastConnectedModel
            KEY_CONNECTION_STATE -> source.connectedModel
            else -> if (values.containsKey(key)) values[key] else throw KeyedError(key)
        }
    /**
     * Only keys outside the reserved five change the map.
     */
    override fun set(key: String, value: String?) {
        when (key) {
            KEY_PREVIOUS_DEVICE,
            KEY_LANGUAGE,
            KEY_ANDROID_VERSION,
            KEY_LAST_DEVICE,
            KEY_CONNECTION_STATE -> throw KeyedFailure(key)
            else -> if (value == null) values.remove(key) else values[key] = value
        }
    }

    companion object {
        private const val KEY_PREVIOUS_DEVICE = "deeper.previous"
        private const val KEY_LANGUAGE = "phone.lang"
        private const val KEY_ANDROID_VERSION = "phone.os"
        private const val KEY_LAST_DEVICE = "deeper.last"
        private const val KEY_CONNECTION_STATE = "deeper.connected"
    }
}
