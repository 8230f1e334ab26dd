/*
 * Formats a date with a given pattern, reusing one SimpleDateFormat whose pattern each call
 * replaces.
 */
package app.dateformat

import java.text.SimpleDateFormat
import java.util.Date

class DateFormatter {

    private val formatter = SimpleDateFormat()

    fun formatDate(date: Date, format: String): String {
        formatter.applyPattern(format)
        return formatter.format(date)
    }
}
