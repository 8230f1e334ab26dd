/*
 * Formats dates and times with patterns read from a PreferencesStore: getToken supplies the date
 * pattern, and isEnabled picks 24-hour "HH:mm" or 12-hour "h:mm a" for times. Legacy Date values
 * go through SimpleDateFormat, and OffsetDateTime values go through java.time. Every call reads
 * the store again and builds a new formatter, so a changed preference applies on the next call.
 */
package app.location2

import java.text.DateFormat
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

class DateFormatter2(private val dataSource: PreferencesStore) {

    fun formatOffsetDateTime(dateTime: OffsetDateTime): String {
        val formatter = createDateTimeFormatter()
        return dateTime.format(formatter)
    }

    fun formatDate(date: Date): String {
        val dateFormatToken = dataSource.getToken()
        return formatDateWithPattern(date, dateFormatToken)
    }

    fun formatDateWithPattern(date: Date, pattern: String): String {
        val format = createSimpleDateFormat(pattern)
        return format.format(date)
    }

    /**
     * SimpleDateFormat throws IllegalArgumentException for a malformed pattern. The AM/PM markers
     * are fixed to "AM" and "PM", so "h:mm a" at 14:05 gives "2:05 PM" whatever the default
     * locale.
     */
    fun createSimpleDateFormat(pattern: String): DateFormat {
        val format = SimpleDateFormat(pattern)
        val symbols = DateFormatSymbols(Locale.getDefault())
        symbols.amPmStrings = arrayOf("AM", "PM")
        format.dateFormatSymbols = symbols
        return format
    }

    companion object

    fun formatTime(date: Date): String {
        val timePattern = getTimePattern()
        val format = createSimpleDateFormat(timePattern)
        return format.format(date)
    }

    /**
     * The same stored token is read here by java.time pattern rules rather than SimpleDateFormat
     * rules, and some letters differ between the two (for example 'u'). No AM/PM override is
     * applied here.
     */
    fun createDateTimeFormatter(): DateTimeFormatter {
        val pattern = dataSource.getToken()
        return DateTimeFormatter.ofPattern(pattern, Locale.getDefault())
    }

    /**
     * A stored true gives "HH:mm", so 14:05 formats as "14:05". A stored false gives "2:05 PM".
     */
    fun getTimePattern(): String = if (is24HourFormat()) "HH:mm" else "h:mm a"

    fun is24HourFormat(): Boolean {
        return dataSource.isEnabled()
    }
}
