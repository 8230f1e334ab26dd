package maintenance

import android.content.SharedPreferences
import app.math.toLocalDate
import app.math.toLocalDateTime
import java.time.LocalDate
import java.time.LocalDateTime
import json.adapter.JsonConverter

/**
 * Reads what putValue wrote under [key]: strings, numbers and booleans as they are, any other
 * type from its JSON string. Returns [default] when the key is missing or its value can't be read
 * as T.
 */
inline fun <reified T : Any> SharedPreferences.value(key: String, default: T?): T? {
    if (!contains(key)) return default
    return runCatching {
        when (T::class) {
            String::class -> getString(key, default as String?) as T?
            Int::class -> getInt(key, default as Int? ?: 0) as T?
            Long::class -> getLong(key, default as Long? ?: 0L) as T?
            Boolean::class -> getBoolean(key, default as Boolean? ?: false) as T?
            Float::class -> getFloat(key, default as Float? ?: 0f) as T?
            else -> getString(key, null)?.let { JsonConverter().fromJson(it, T::class.java) } ?: default
        }
    }.getOrDefault(default)
}

/**
 * Reads what putValue wrote under [key], dates too (putValue stores them as UTC epoch
 * milliseconds). Returns [default] when the key is missing or its value can't be read as T.
 */
inline fun <reified T : Any> SharedPreferences.loadValue(key: String, default: T): T {
    if (!contains(key)) return default
    return runCatching {
        when (T::class) {
            LocalDateTime::class -> toLocalDateTime(getLong(key, 0L)) as T
            LocalDate::class -> toLocalDate(getLong(key, 0L)) as T
            else -> value(key, default) ?: default
        }
    }.getOrDefault(default)
}
