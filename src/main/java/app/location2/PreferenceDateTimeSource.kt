/*
 * Keeps the date pattern and the 24-hour choice in the private "prefs" SharedPreferences file.
 * When nothing is stored, the getters fall back to system settings. The getters read storage on
 * every call. The 24-hour choice is also exposed as a Flow backed by a MutableStateFlow, which a
 * change listener updates for as long as a collection runs.
 */
package app.location2

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.provider.Settings
import android.text.format.DateFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import maintenance.putValue
import java.text.SimpleDateFormat

class PreferenceDateTimeSource(private val context: Context) : PreferencesStore {

    override fun setToken(value: String) {
        getSharedPreferences().putValue("keyDateFormat", value)
    }

    override fun isEnabled(): Boolean {
        // Read the stored "use 24-hour format" preference
        val keyUse24HourFormat = "keyUse24HourFormat"
        val preferences = getSharedPreferences()
        // The contains check separates "never set" from a stored false. Without it, the false
        // default would hide the system 24-hour setting.
        val use24HourValue: Boolean? = if (preferences.contains(keyUse24HourFormat)) preferences.getBoolean(keyUse24HourFormat, false) else null
        // Return saved preference or fall back to system default
        return use24HourValue ?: DateFormat.is24HourFormat(context)
    }

    override fun setEnabled(use24HourFormat: Boolean) {
        getSharedPreferences().putValue("keyUse24HourFormat", use24HourFormat)
    }

    /**
     * Each collection registers its own listener when it starts and unregisters it when it ends.
     * SharedPreferences holds listeners only weakly, so the collecting block keeps it alive.
     */
    override fun getPreferences(): Flow<Boolean> = flow {
        val sharedPreferences = getSharedPreferences()
        // Unlike isEnabled, the flow starts at false when nothing is stored, not at the system
        // setting.
        val defaultValue = false
        // An unreadable stored value falls back to the default
        val initialValue = try {
            sharedPreferences.getBoolean("keyUse24HourFormat", defaultValue)
        } catch (e: Throwable) {
            defaultValue
        }
        // MutableStateFlow conflates equal values, so rewriting the same boolean emits nothing new
        // to collectors.
        val stateFlow = MutableStateFlow(initialValue)
        val listener = PreferenceChangeListener(
            key = "keyUse24HourFormat",
            state = stateFlow,
            preferences = sharedPreferences,
            defaultValue = defaultValue,
        ).also { sharedPreferences.registerOnSharedPreferenceChangeListener(it) }
        // A StateFlow never completes on its own, so cancellation is what unregisters the listener.
        try {
            emitAll(stateFlow)
        } finally {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

    override fun getToken(): String {
        val keyDateFormat = "keyDateFormat"
        // A missing or empty stored pattern counts as unset and falls through to the system date
        // format.
        val dateFormat = getSharedPreferences().getString(keyDateFormat, "") ?: ""
        return if (dateFormat.isEmpty()) getSystemDateFormat(context) else dateFormat
    }

    fun getSystemDateFormat(context: Context): String {
        val dateFormat: String? = Settings.System.getString(context.contentResolver, "date_format")
        // When the system "date_format" setting is null or empty, the locale's medium date pattern
        // from Android's DateFormat is used.
        if (dateFormat.isNullOrEmpty().not()) {
            return dateFormat!!
        }
        return (DateFormat.getMediumDateFormat(context) as SimpleDateFormat).toPattern()
    }

    fun getSharedPreferences(): SharedPreferences {
        // Every method opens the same file name, so a value written by setToken or setEnabled is
        // what getToken, isEnabled and the flow read.
        return context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
    }

    private class PreferenceChangeListener(
        private val key: String,
        private val state: MutableStateFlow<Boolean>,
        private val preferences: SharedPreferences,
        private val defaultValue: Boolean
    ) : OnSharedPreferenceChangeListener {
        /**
         * The listener rereads its own preferences instance and ignores the one passed in. A
         * change to another key, or a null key, leaves the state unchanged.
         */
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, changedKey: String?) {
            if (key == changedKey) {
                // The catch covers a stored value under the key that is not a boolean, which then
                // publishes the default instead.
                state.value = try {
                    preferences.getBoolean(key, defaultValue)
                } catch (e: Throwable) {
                    defaultValue
                }
            }
        }
    }
}
