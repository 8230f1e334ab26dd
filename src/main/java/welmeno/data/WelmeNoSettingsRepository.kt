/*
 * Stores settings as JSON under one shared preferences key and offers them either as a single read
 * or as a flow. The flow seeds a state flow with the stored value. It then registers a listener
 * that rereads the value whenever that key changes, and unregisters the listener when collection
 * ends. Saving goes through PreferenceWriter under the same key.
 */
package welmeno.data

import android.content.SharedPreferences
import app.quadadex.WelmeNoSettings
import json.adapter.JsonConverter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import maintenance.PreferenceWriter

class WelmeNoSettingsRepository(
    private val preferences: SharedPreferences
) : SettingsStore {

    override suspend fun getSettings(): WelmeNoSettings {
        return readSettings()
    }

    override suspend fun observeSettings(): Flow<WelmeNoSettings> = flow {
        val defaultSettings = WelmeNoSettings()
        val settings = MutableStateFlow(readStoredSettings(defaultSettings))
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == "_key_bait_boat_settings_") {
                // A state flow drops values that are equal to its current one, so collectors see
                // only settings that actually changed.
                settings.value = readStoredSettings(defaultSettings)
            }
        }

        preferences.registerOnSharedPreferenceChangeListener(listener)

        try {
            // Collecting a state flow never completes on its own, so the finally block runs when
            // the collector is cancelled.
            emitAll(settings)
        } finally {
            preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

    override suspend fun saveSettings(settings: WelmeNoSettings) {
        PreferenceWriter.putValue(preferences, "_key_bait_boat_settings_", settings)
    }

    private fun readSettings(): WelmeNoSettings {
        val converter = JsonConverter()
        val jsonString = preferences.getString("_key_bait_boat_settings_", null)
        val settings = jsonString?.let { json ->
            runCatching {
                converter.fromJson<WelmeNoSettings>(json, WelmeNoSettings::class.java)
            }.getOrNull()
        }

        return settings ?: WelmeNoSettings()
    }

    // Reads the stored settings, using the JSON of the given settings when nothing is stored
    // and the given settings themselves when reading fails.
    private fun readStoredSettings(defaultSettings: WelmeNoSettings): WelmeNoSettings =
        try {
            val converter = JsonConverter()
            val json = preferences.getString("_key_bait_boat_settings_", converter.toJson(defaultSettings))
            converter.fromJson<WelmeNoSettings>(json, WelmeNoSettings::class.java)
        } catch (e: Throwable) {
            defaultSettings
        }
}
