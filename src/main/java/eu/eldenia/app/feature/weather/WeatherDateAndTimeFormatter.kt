/*
 * Converts between the weather data's text times and dates and calendar values, optionally in a
 * named time zone. Times arrive as 12-hour strings such as "07:30 PM" and are parsed with an
 * English locale, and dates are written as year-month-day. Each method builds its own
 * SimpleDateFormat, since that class is not thread-safe to share. Parse failures are logged and
 * mapped to a fallback value rather than thrown.
 */
package eu.eldenia.app.feature.weather

import app.location2.DateFormatter2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import logging.Logger

class WeatherDateAndTimeFormatter(
    private val timeFormatter: DateFormatter2
) {
    @Suppress("ComplexCondition")
    private fun getTimeZoneCalendar(date: Date, timeZone: String?): GregorianCalendar {
        val dateCalendar = Calendar.getInstance()
        dateCalendar.time = date
        val timeZoneCalendar = when {
            timeZone != null -> GregorianCalendar(TimeZone.getTimeZone(timeZone))
            else -> GregorianCalendar()
        }
        timeZoneCalendar.timeInMillis = dateCalendar.timeInMillis
        return timeZoneCalendar
    }

    internal fun formatDate(date: Date, timeZone: String? = null): String {
        val sdf = SimpleDateFormat(SOURCE_DATE_PATTERN, Locale.ROOT)
        if (timeZone != null) {
            sdf.timeZone = TimeZone.getTimeZone(timeZone)
        }
        return sdf.format(date)
    }

    @SuppressWarnings("TooGenericExceptionCaught")
    internal fun formatRawTime(sourceString: String): String? {
        return try {
            val sdf = SimpleDateFormat(SOURCE_TIME_PATTERN, Locale.ENGLISH)
            val date = sdf.parse(sourceString)
            timeFormatter.formatTime(date)
        } catch (e: Exception) {
            Logger.instance.logError(e)
            return null
        }
    }

    internal fun formatRawTimeDiff(startTime: String, endTime: String): String {
        fun Long.asDoubleDigit(): String = if (this > 9) "$this" else "0$this"

        return runCatching {
            val sdf = SimpleDateFormat(SOURCE_TIME_PATTERN, Locale.ENGLISH)
            val date1 = sdf.parse(startTime)
            val date2 = sdf.parse(endTime)
            // abs makes the order of the two times irrelevant. "06:15 AM" and "08:05 PM" give 13
            // hours 50 minutes, shown as "13:50", and a parse failure gives an empty string.
            val duration = abs(date2.time - date1.time)
            val hours = TimeUnit.MILLISECONDS.toHours(duration)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(duration - TimeUnit.HOURS.toMillis(hours))

            "${hours.asDoubleDigit()}:${minutes.asDoubleDigit()}"
        }.getOrDefault("")
    }

    @SuppressWarnings("TooGenericExceptionCaught")
    internal fun getDecimalHour(timeValue: String?): Double {
        if (timeValue.isNullOrEmpty()) {
            return 0.0
        }

        return try {
            val sdf = SimpleDateFormat(SOURCE_TIME_PATTERN, Locale.ENGLISH)
            val date = sdf.parse(timeValue)
            val dateCalendar = Calendar.getInstance()
            dateCalendar.time = date
            val hourInDecimal = dateCalendar[Calendar.HOUR_OF_DAY]
            // For "07:30 PM" this gives 19 + 30 / 60 = 19.5. Null, empty or unparseable input
            // gives 0.0.
            hourInDecimal + dateCalendar[Calendar.MINUTE].toDouble() / 60
        } catch (e: Exception) {
            Logger.instance.logError(e)
            return 0.0
        }
    }

    internal fun getForecastDate(startDate: Date, dayOffset: Int, timeZone: String? = null): Date {
        return Calendar.getInstance()
            .apply {
                time = startDate
                timeZone?.let { this.timeZone = TimeZone.getTimeZone(it) }
            }
            .also { calendar ->
                calendar.add(Calendar.DATE, dayOffset)
            }
            .run { time }
    }

    @SuppressWarnings("MagicNumber")
    internal fun getHourForTimeZone(hour: Int, timeZone: String?): Int = try {
        // The hour is set on today's date in the device zone and then read in the target zone.
        // With a device zone of GMT, hour 10 read in GMT+2 returns 12.
        val cal = Calendar.getInstance()
            .apply { set(Calendar.HOUR_OF_DAY, hour) }
        val time = cal.time

        getTimeZoneCalendar(time, timeZone)[Calendar.HOUR_OF_DAY]
    } catch (e: IndexOutOfBoundsException) {
        Logger.instance.logError(e)
        0
    }

    internal fun getUse24HourFormat(): Boolean = timeFormatter.is24HourFormat()

    @SuppressWarnings("MagicNumber")
    internal fun getWeekday(date: Date, timeZone: String?): Int = try {
        // Returns Calendar's 1 (Sunday) to 7 (Saturday) for the date as seen in the given zone.
        getTimeZoneCalendar(date, timeZone)[Calendar.DAY_OF_WEEK]
    } catch (e: IndexOutOfBoundsException) {
        Logger.instance.logError(e)
        0
    }

    companion object {
        private const val SOURCE_TIME_PATTERN = "hh:mm aa"
        private const val SOURCE_DATE_PATTERN = "yyyy-MM-dd"
    }
}
