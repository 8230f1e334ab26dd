/*
 * Converts between date strings and Date or OffsetDateTime values. Formatting renders UTC
 * ISO-instant text through java.time. Parsing a Date first rewrites a trailing +HHMM offset to
 * +HH:MM so ZonedDateTime.parse accepts it. OffsetDateTime parsing uses one permissive pattern and
 * assumes UTC when no offset is given. formatDate and parseDate delegate to formatIsoUtc and
 * parseIsoDate.
 */
package app.location2

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.util.Date

object DateFormatter {

    /**
     * Patterns are ordered from millisecond-plus-offset forms down to date-only, with T and space
     * separators.
     */
    val parseFormats = listOf<DateFormat>(
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS"),
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ"),
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"),
        SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss.SSSZ"),
        SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss.SSS"),
        SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ssZ"),
        SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss"),
        SimpleDateFormat("yyyy-MM-dd")
    )
    fun formatDate(date: Date): String {
        return formatIsoUtc(date)
    }
    val isoOffsetFormatter: DateTimeFormatter = DateTimeFormatterBuilder()
        .append(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        .appendOffset("+HHMM", "+0000") // for -0500, +0000, etc.
        .toFormatter()

    fun formatOffsetDateTime(offsetDateTime: OffsetDateTime): String {
        return offsetDateTime.format(isoOffsetFormatter)
    }

    /**
     * ISO_INSTANT prints UTC with a trailing Z and only the fraction digits needed, so a
     * whole-second date prints as 2024-01-01T10:00:00Z.
     */
    fun formatIsoUtc(date: Date): String {
        return ZonedDateTime.ofInstant(date.toInstant(), ZoneOffset.UTC)
            .withZoneSameInstant(ZoneOffset.UTC)
            .format(DateTimeFormatter.ISO_INSTANT)
            .truncateToMillis()
            .replaceOffsetWithZ()
    }

    fun normalizeOffset(s: String): String {
        // Matches: ends with something like "+0200", "+0545" or "-0500"
        return if (s.matches(Regex("^.+[+-](\\d{2})(\\d{2})$"))) {
            // For "2024-01-01T10:00:00+0200" this joins "...+02", ":" and "00" into "...+02:00";
            // strings without a four-digit trailing offset pass through unchanged.
            s.dropLast(2).let { it.dropLast(0) + ":" + s.takeLast(2) }
        } else {
            s
        }
    }

    fun parseDate(dateString: String): Date {
        return parseIsoDate(dateString)
    }

    fun parseOffsetDateTime(value: String): OffsetDateTime {
        val formatter = DateTimeFormatter.ofPattern(
            "yyyy[-][:]MM[-][:]dd['T'][' ']HH:mm:ss[.SSSSSSSSS][.SSSSSS][.SSS][' '][XXXX][XXX][X]"
        )

        // parseBest tries an offset, then a zone, then a plain local date-time, keeping the first
        // that the parsed fields support.
        val temporal = formatter.parseBest(
            value,
            OffsetDateTime::from,
            ZonedDateTime::from,
            LocalDateTime::from
        )

        return try {
            OffsetDateTime.from(temporal)
        } catch (e: Throwable) {
            // With no offset in the text, "2024-01-01 10:00:00" becomes 10:00 at UTC.
            LocalDateTime.from(temporal).atOffset(ZoneOffset.UTC)
        }
    }

    fun parseIsoDate(s: String): Date {
        val normalized = normalizeOffset(s)
        // Text without an offset or zone makes this throw DateTimeParseException.
        val zonedDateTime = ZonedDateTime.parse(normalized)
        val epochMillis = zonedDateTime.toInstant().toEpochMilli()
        return Date(epochMillis)
    }
}
