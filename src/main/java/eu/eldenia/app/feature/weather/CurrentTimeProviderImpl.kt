/*
 * Reads the device clock, giving the current date and an hour of day rounded by its minutes.
 */
package eu.eldenia.app.feature.weather

import java.util.Calendar
import java.util.Date

class CurrentTimeProviderImpl : CurrentTimeProvider {

    private val calendar: Calendar
        get() {
            return Calendar.getInstance()
        }

    override fun getCurrentDate(): Date {
        return Date()
    }

    override fun getCurrentHour(): Int {
        // The getter makes a new Calendar per read, so reading once keeps hour and minute
        // consistent; 14:29 gives 14, 14:30 gives 15.
        val now = calendar
        val hour = now.get(Calendar.HOUR_OF_DAY)

        val minutes = now.get(Calendar.MINUTE)

        // Rounds to the nearest hour, but never past 23
        return if (hour > 22 || minutes < 30) {
            hour
        } else {
            hour + 1
        }
    }
}
