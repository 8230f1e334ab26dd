package maintenance

import android.content.SharedPreferences
import app.math.startOfDayMillis
import app.math.toEpochMillis
import app.math.toLocalDate
import app.math.toLocalDateTime
import java.time.LocalDate
import java.time.LocalDateTime
import json.adapter.JsonConverter

fun <T> SharedPreferences.putValue(
    key: String,
    value: T?
) {
    // One editor per call, committed asynchronously by apply().
    with(edit()) {
        when (value) {
            // A null value removes the key. Dates become epoch-millisecond Longs, and any other
            // type is stored as a JSON string.
            null, is String -> putString(key, value as String?)
            is Int -> putInt(key, value)
            is Boolean -> putBoolean(key, value)
            is Float -> putFloat(key, value)
            is Long -> putLong(key, value)
            is LocalDate -> putLong(key, startOfDayMillis(value))
            is LocalDateTime -> putLong(key, toEpochMillis(value))
            else -> putString(key, JsonConverter().toJson(value))
        }
    }.apply()
}

/**
 * Reads back what putValue stored under key: null when nothing is stored; dates from their epoch
 * milliseconds; any type other than a String, Int, Boolean, Float or Long from its JSON string.
 */
inline fun <reified T> SharedPreferences.getValue(key: String): T? {
    if (!contains(key)) return null
    return when (T::class) {
        String::class -> getString(key, null) as T?
        Int::class -> getInt(key, 0) as T
        Boolean::class -> getBoolean(key, false) as T
        Float::class -> getFloat(key, 0f) as T
        Long::class -> getLong(key, 0L) as T
        LocalDate::class -> toLocalDate(getLong(key, 0L)) as T
        LocalDateTime::class -> toLocalDateTime(getLong(key, 0L)) as T
        else -> getString(key, null)?.let { JsonConverter().fromJson(it, T::class.java) }
    }
}
