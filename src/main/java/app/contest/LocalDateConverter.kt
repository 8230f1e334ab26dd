/*
 * Lets Room store a LocalDate as ISO-8601 instant text at midnight UTC and read it back.
 */
package app.contest

import androidx.room.TypeConverter
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset

class LocalDateConverter {

    @TypeConverter
    fun toInstantString(date: LocalDate): String {
        return date.atStartOfDay(ZoneOffset.UTC)
            .toInstant()
            .toString()
    }

    @TypeConverter
    fun fromInstantString(value: String): LocalDate {
        // Parsing with the same UTC offset restores the original date; any time of day in the
        // stored text is dropped.
        return LocalDateTime
            .ofInstant(
                Instant.parse(value),
                ZoneOffset.UTC
            )
            .toLocalDate()
    }
}
