/*
 * Formats an offset date-time as a localized "month day, year, time" string, picking a 24-hour or
 * 12-hour pattern from the preferences store and capitalizing the first character for the given
 * locale.
 */
package formatting

import app.location2.PreferencesStore
import app.location2.ResourceProvider
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * A new formatter is built on every call, so a change to the 24-hour setting applies on the next
 * call. For example, 14:05 prints as "14:05" or as "2:05" followed by the locale's afternoon
 * marker.
 */
class LocalizedDateTimeFormatter(
    private val resourceProvider: ResourceProvider,
    private val dateTimeFormatDataSource: PreferencesStore
) : DateTimeMapper {

    // Uses the 24-hour clock when the data source reports it as enabled.
    override fun formatDateTime(dateTime: OffsetDateTime, locale: Locale): String =
        dateTime
            .format(
                DateTimeFormatter.ofPattern(
                    if (dateTimeFormatDataSource.isEnabled()) "MMMM dd, yyyy, H:mm" else "MMMM dd, yyyy, h:mm a",
                    locale
                )
            )
            .replaceFirstChar { it.titlecase(locale) }
}
