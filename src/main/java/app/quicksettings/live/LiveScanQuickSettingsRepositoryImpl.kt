/*
 * Stores live-scan quick settings as JSON under a single SharedPreferences key. It supports a
 * one-shot load, a save, and a Flow that emits again each time that key changes. Reads that find
 * no value or fail to parse fall back to a default-constructed settings object.
 */
package app.quicksettings.live

import android.content.SharedPreferences
import eu.eldenia.app.quicksettings.live.domain.entity.LiveScanQuickSettings
import json.adapter.JsonConverter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import maintenance.putValue

internal class LiveScanQuickSettingsRepositoryImpl(private val preferences: SharedPreferences) : LiveScanQuickSettingsSource {
    private val key = "_key_live_scan_quick_settings_"

    /**
     * The default is returned when the key is absent or when JSON conversion throws.
     */
    override suspend fun loadQuickSettings(): LiveScanQuickSettings {
        return preferences.getString(key, null)
            ?.let {
                runCatching { JsonConverter().fromJson(it, LiveScanQuickSettings::class.java) }
                    .getOrNull()
            } ?: LiveScanQuickSettings()
    }
    override suspend fun loadDefaultQuickSettings(): Flow<LiveScanQuickSettings> {
        val prefs = preferences
        val defaultValue = LiveScanQuickSettings()
        return flow {
            // The first value is emitted right away from what is currently stored. Because a
            // StateFlow drops equal values, parsing to the same settings again emits nothing new.
            val state = MutableStateFlow(parse(prefs, defaultValue))
            // A single listener instance is needed so the same object can be unregistered later
            val callback = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (this@LiveScanQuickSettingsRepositoryImpl.key == key) {
                    state.value = parse(prefs, defaultValue)
                }
            }
            prefs.registerOnSharedPreferenceChangeListener(callback)
            try {
                emitAll(state)
            } finally {
                prefs.unregisterOnSharedPreferenceChangeListener(callback)
            }
        }
    }
    override suspend fun saveQuickSettings(settings: LiveScanQuickSettings) {
        // The write fires the listener in any active loadDefaultQuickSettings flow, so those
        // collectors receive the new settings.
        preferences.putValue(key, settings)
    }
    private fun parse(prefs: SharedPreferences, default: LiveScanQuickSettings): LiveScanQuickSettings {
        return runCatching {
            // When the key is missing, the default is serialized and then parsed back, so the
            // result is still the default.
            val jsonString = prefs.getString(key, JsonConverter().toJson(default))
            JsonConverter().fromJson(jsonString, LiveScanQuickSettings::class.java)
        }.getOrDefault(default)
    }
}
