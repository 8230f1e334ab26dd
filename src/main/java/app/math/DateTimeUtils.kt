/*
 * Converts between epoch milliseconds and java.time dates and times, reading local values as UTC
 * unless a zone is given, and tests whether a date lies at least a given number of days before
 * today.
 */
package app.math

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset

fun startOfDayMillis(date: LocalDate): Long =
    date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

fun toEpochMillis(time: LocalDateTime): Long =
    time.atZone(ZoneOffset.UTC).toInstant().toEpochMilli()

// LocalDate.MIN counts as older than any threshold.
fun isOlderThanDays(date: LocalDate, days: Long): Boolean {
    val isMin = date == LocalDate.MIN
    val target = LocalDate.now().minusDays(days)
    // A date exactly that many days back counts as older: with days 7 and today the 10th, the
    // target is the 3rd and the 3rd returns true.
    return isMin || (!isMin && (date <= target))
}

fun isOlderThanDays(time: LocalDateTime, days: Long): Boolean = run {
    val date = time.toLocalDate()
    isOlderThanDays(date, days)
}

fun toLocalDate(millis: Long, zone: ZoneId = ZoneOffset.UTC): LocalDate =
    toLocalDateTime(millis, zone).toLocalDate()

fun toLocalDateTime(millis: Long, zone: ZoneId = ZoneOffset.UTC): LocalDateTime =
    LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), zone)

fun toLocalTime(millis: Long, zone: ZoneId): LocalTime =
    toLocalDateTime(millis, zone).toLocalTime()
