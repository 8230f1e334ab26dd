@file:JvmName("SolunarElevationKt")

package eu.eldenia.app.feature.lakecard.presentation.utils

import java.time.Duration
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset

/**
 * Generates a sequence of [OffsetDateTime] objects in steps of [timeIncrement] within a given time period.
 *
 * @param start The starting [OffsetDateTime] of the sequence.
 * @param period The total [Duration] of the period to generate dates for.
 * @param timeIncrement The step between consecutive dates (one hour by default).
 * @return A sequence of [OffsetDateTime] objects, starting from [start] and incrementing by [timeIncrement]
 *         until the end of the specified [period]; the last date is capped at the end of the period.
 */
private fun generateDates(start: OffsetDateTime, period: Duration, timeIncrement: Duration = Duration.ofHours(1)): Sequence<OffsetDateTime> {
    // The end is inclusive. With a 90-minute period and 1-hour step this yields start, +1h and
    // +1h30. A zero or negative period yields only start. The step must be positive for the
    // sequence to reach the end.
    val endDateTime = start.plus(period)
    return generateSequence(start) { prev: OffsetDateTime ->
        if (prev < endDateTime) prev.plus(timeIncrement).coerceAtMost(endDateTime) else null
    }
}

/**
 * Generates a list of ordered points (mapped by date) for a specific time period,
 * based on the provided latitude, longitude, and a given calculation function.
 *
 * @receiver The start time for generating points.
 * @param period The total duration for which points should be generated.
 * @param latitude The latitude for calculating the points.
 * @param longitude The longitude for calculating the points.
 * @param zoneId The timezone for calculations.
 * @param function A function that calculates a number (e.g., elevation) for a specific date and location.
 * @param timeIncrement The step between consecutive points.
 * @param normalize Whether the output number should be normalized (between 0 and 1).
 * @return A list of pairs, each containing a date and the corresponding calculated number value.
 */
fun LocalDateTime.generatePoints(
    period: Duration,
    latitude: Double,
    longitude: Double,
    function: (OffsetDateTime, Double, Double) -> Number,
    zoneId: ZoneId = ZoneId.systemDefault(),
    timeIncrement: Duration = Duration.ofHours(1),
    normalize: Boolean = false
): List<Pair<LocalDateTime, Float>> {

    // The offset is fixed from the start instant, and OffsetDateTime.plus keeps it, so all points
    // use that offset even across a daylight-saving change.
    val startOffsetDateTime = this
        .atZone(zoneId)
        .toOffsetDateTime()

    return generateDates(startOffsetDateTime, period, timeIncrement = timeIncrement)
        .map { date ->
            val y = function(date, latitude, longitude).toDouble()
            Pair(
                date.toLocalDateTime(),
                (if (normalize) y.normalize() else y).toFloat()
            )
        }
        .toList()
}

/**
 * Normalizes a number to a range between 0 and 1, assuming an initial range between -90 and 90.
 *
 * @receiver The original number.
 * @return The normalized number between 0 and 1.
 */
private fun Double.normalize(): Double {
    // Maps -90 to 0, 0 to 0.5 and 90 to 1; values outside -90..90 are not clamped.
    return ((this - ELEVATION_RANGE_MIN) / 180)
}

/**
 * Amount of degrees in one radian
 */
private const val TO_DEGREES = 57.29577951308232

/**
 * Amount of radians in one degree
 */
private const val TO_RADIANS = 0.017453292519943295

val Double.toDegrees: Double
    get() = this * TO_DEGREES

val Double.toRadians: Double
    get() = this * TO_RADIANS

/**
 * Calculates the number of Julian centuries elapsed since the J2000.0 epoch.
 */
fun T(julianDate: Double): Double {
    // Julian centuries since J2000.0. JD 2451545.0 gives 0, and JD 2488070.0 gives 1.0.
    return ((julianDate) - 2451545.0) / 36525.0
}

/**
 * Calculates the Julian date for a given date.
 *
 * @param dateTime The [OffsetDateTime] object representing the target date.
 * @return The Julian date as a [Double].
 */
fun julianDate(dateTime: OffsetDateTime): Double {

    // Convert to UTC
    val utcDateTime = dateTime.atZoneSameInstant(ZoneOffset.UTC).toLocalDateTime()

    var y = utcDateTime.year
    val m = utcDateTime.monthValue

    // January and February are counted as months 13 and 14 of the previous year.
    if (m in 0..2) {
        y--
    }

    val tmp = if (m in 1..2) {
        m + 12
    } else {
        m
    }

    val d = utcDateTime.dayOfMonth
    // Only hours, minutes and seconds are used; fractions of a second are dropped.
    val h = utcDateTime.hour / 24.0
    val t = utcDateTime.minute / 1440.0
    val x = utcDateTime.second / 86400.0
    val zone = (y / 100.0).toInt().toDouble()

    // Worked example for 2000-01-01 12:00 UTC: y = 1999, month 13, century 19, -13 + 1 + 0.5 +
    // 2452653 + 428 - 1524.5 = 2451545.0.
    return (2 - zone + (zone / 4).toInt() + d + (h + t + x) + ((y + 4716) * 365.25).toInt() + ((tmp + 1) * 30.6001).toInt() - 1524.5)
}

/** The value [90.0] represents the maximum elevation angle range. */
private const val ELEVATION_RANGE_MAX = 90.0f
/** The value [-90.0] represents the minimum elevation angle range. */
private const val ELEVATION_RANGE_MIN = -ELEVATION_RANGE_MAX


/**
 * Fits the function parameter of generatePoints and gives a flat line at 0, or 0.5 when
 * normalized.
 */
fun noElevation(offsetDateTime: OffsetDateTime, latitude: Double, longitude: Double): Double {
    return 0.0
}
