/*
 * Two singleton formats, each holding its own SimpleDateFormat for second-precision timestamps
 * with a numeric offset: one parses such text, the other formats epoch milliseconds.
 */
package app.location2

import java.text.SimpleDateFormat
import java.util.Date

sealed class DateFormatBase {

    val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")

    object ParsingFormat : DateFormatBase() {
        fun parseStrict(value: String): Date {
            return formatter.parse(value)
        }
    }

    object MillisFormat : DateFormatBase() {
        fun toDate(millis: Long): Date = Date(millis)

        fun formatMillis(millis: Long): String = formatter.format(toDate(millis))
    }

}
