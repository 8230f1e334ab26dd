/*
 * Extension functions that write one value to SharedPreferences in a single edit, choosing the put
 * call from the value's runtime type.
 */
package app.preferences

import android.content.SharedPreferences
import androidx.core.content.edit

fun SharedPreferences.putPreference(key: String, value: Any?) = writePreference(key, value)
fun SharedPreferences.writePreference(k: String, value: Any?) {
    edit {
        // A null value matches the String? branch; any other unsupported type throws before the
        // edit is applied, so nothing is saved.
        when (value) {
            is String?
            -> putString(k, value)
            is Int -> putInt(k, value)
            is Boolean -> putBoolean(k, value)
            is Float -> putFloat(k, value)
            is Long -> putLong(k, value)
            else -> throw IllegalArgumentException("$k for $value")
        }
    }
}
