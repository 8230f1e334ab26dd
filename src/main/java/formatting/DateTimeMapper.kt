package formatting

import java.time.OffsetDateTime
import java.util.Locale

/**
 * Formats a date and time for display in the given locale. LocalizedDateTimeFormatter implements it.
 */
interface DateTimeMapper {
    fun formatDateTime(dateTime: OffsetDateTime, locale: Locale): String
}
