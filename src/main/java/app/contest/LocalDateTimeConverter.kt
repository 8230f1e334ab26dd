/*
 * Lets Room store a LocalDateTime as ISO-8601 instant text, treating it as UTC in both directions,
 * so the wall-clock value survives the round trip.
 */
package app.contest

import androidx.room.TypeConverter
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

class LocalDateTimeConverter {

    @TypeConverter
    fun toInstantString(date: LocalDateTime): String {
        return date.atZone(ZoneOffset.UTC)
            .toInstant()
            .toString()
    }

    @TypeConverter
    fun fromInstantString(value: String): LocalDateTime {
        return LocalDateTime.ofInstant(
            Instant.parse(value),
            ZoneOffset.UTC
        )
    }
}
