package maintenance

import android.content.SharedPreferences
import json.adapter.JsonConverter

/**
 * Reads back what [putValue] wrote under [key]: null when the key is absent, the plain value for
 * String, Int, Boolean, Float and Long, and any other type decoded from its JSON string.
 */
inline fun <reified T> SharedPreferences.getValue(key: String): T? {
    if (!contains(key)) return null
    return when (T::class) {
        String::class -> getString(key, null) as T?
        Int::class -> getInt(key, 0) as T
        Boolean::class -> getBoolean(key, false) as T
        Float::class -> getFloat(key, 0f) as T
        Long::class -> getLong(key, 0L) as T
        else -> getString(key, null)?.let { JsonConverter().fromJson(it, T::class.java) }
    }
}
