/*
 * Persists one TelvaBexQuickSettings object under a single SharedPreferences key and reads it back
 * as JSON through Gson. load returns the stored settings, or a fresh default when nothing usable
 * is stored, and save writes through putValue. reset only reads the key. It returns a cold flow
 * that emits the current value and then the newer value after each change to that key, driven by a
 * change listener that lives only as long as the collection.
 */
package app.telvabex.storage

import android.content.SharedPreferences
import com.google.gson.Gson
import app.math.toLocalDate
import app.math.toLocalDateTime
import eu.eldenia.app.quicksettings.history.domain.entity.TelvaBexQuickSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import maintenance.putValue
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Store for single TelvaBexQuickSettings
 */
internal class SharedPreferencesTelvaBexStore(
    private val preferences: SharedPreferences
) : QuickSettingsStore {

    override suspend fun load(): TelvaBexQuickSettings {
        // getObject gives null for a missing key or unparseable JSON, so callers then receive a
        // default-constructed settings object instead.
        return preferences.getObject<TelvaBexQuickSettings>(KEY_HISTORY_SCAN_QUICK_SETTINGS)
            ?: TelvaBexQuickSettings()
    }

    override suspend fun reset(): Flow<TelvaBexQuickSettings?> {
        val default = TelvaBexQuickSettings()
        return flow {
            // For a non-primitive default, getValue parses the stored string with Gson, or parses
            // default's own JSON when the key is absent; any failure yields default.
            val current = preferences.getValue(
                key = KEY_HISTORY_SCAN_QUICK_SETTINGS,
                default = default
            )
            // A StateFlow starts with this value and conflates updates, skipping any value equal
            // to the current one.
            val flow = MutableStateFlow(current)

            val listener = PreferenceChangeListener(
                KEY_HISTORY_SCAN_QUICK_SETTINGS,
                flow,
                preferences,
                default
            )
            // The listener is also captured by the onCompletion lambda, which keeps it reachable
            // during collection, since SharedPreferences holds registered listeners only weakly.
            preferences.registerOnSharedPreferenceChangeListener(listener)

            // Collecting a StateFlow never ends by itself; when the collector is cancelled,
            // onCompletion runs and removes the listener.
            emitAll(flow.onCompletion {
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
            })
        }
    }

    override suspend fun save(settings: TelvaBexQuickSettings?) {
        preferences.putValue(KEY_HISTORY_SCAN_QUICK_SETTINGS, settings)
    }

    companion object {
        internal const val KEY_HISTORY_SCAN_QUICK_SETTINGS = "_key_history_scan_quick_settings_"
    }

    private class PreferenceChangeListener(
        private val key: String,
        private val flow: MutableStateFlow<TelvaBexQuickSettings?>,
        private val prefs: SharedPreferences,
        private val settings: TelvaBexQuickSettings
    ) : SharedPreferences.OnSharedPreferenceChangeListener {
        override fun onSharedPreferenceChanged(
            sharedPreferences: SharedPreferences?,
            changedKey: String?
        ) {
            if (key == changedKey) {
                // Changes to other keys are ignored; for this key the value is re-read with the
                // same default as in reset, and assigning it pushes it to the collector.
                flow.value = prefs.getValue(key, settings)!!
            }
        }
    }
}

/**
 * Reads a value of type [T] stored under [key]; non-primitive types are read as JSON.
 * Returns null when nothing is stored or the JSON cannot be parsed.
 */
private inline fun <reified T : Any> SharedPreferences.getObject(key: String): T? =
    when (T::class) {
        // Primitive types use sentinel defaults, so a missing Int reads as -1 and a missing
        // Boolean as false rather than null.
        String::class -> getString(key, null) as T?
        Int::class -> getInt(key, -1) as T?
        Boolean::class -> getBoolean(key, false) as T?
        Float::class -> getFloat(key, -1.0f) as T?
        Long::class -> getLong(key, -1L) as T?
        LocalDate::class -> toLocalDate(getLong(key, 0L)) as T?
        LocalDateTime::class -> toLocalDateTime(getLong(key, 0L)) as T?
        else -> {
            Gson()
            val json = getString(key, null)
            if (json != null) {
                try {
                    // Gson maps the JSON onto T, and any parse error is caught and turned into
                    // null.
                    Gson().fromJson(json, T::class.java)
                } catch (e: Throwable) {
                    null
                }
            } else {
                null
            }
        }
    }

/**
 * Reads the value stored under [key], choosing the getter by the type of [default];
 * falls back to [default] when reading fails.
 */
@Suppress("UNCHECKED_CAST")
private inline fun <reified T : Any> SharedPreferences.getValue(key: String, default: T): T? =
    try {
        // The runtime type of default picks the getter; if the key holds another type, the typed
        // getter throws ClassCastException, which the catch below turns into default.
        when (default) {
            is String -> getString(key, default) as T
            is Int -> getInt(key, default) as T
            is Long -> getLong(key, default) as T
            is Boolean -> getBoolean(key, default) as T
            is Float -> getFloat(key, default) as T
            is Set<*> -> getStringSet(key, default as Set<String>) as T
            is MutableSet<*> -> getStringSet(key, default as MutableSet<String>) as T
            else -> Gson().fromJson(getString(key, Gson().toJson(default)), T::class.java)
        }
    } catch (e: Throwable) {
        default
    }
