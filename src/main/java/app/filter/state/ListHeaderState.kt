/*
 * Builds month and year header text, showing the year only when it is not the current year.
 */
package app.filter.state

import java.time.LocalDate

data class ListHeaderState(
    val month: String,
    val year: String,
) {
    val displayText: String
        get() = if (year == LocalDate.now().year.toString()) {
            month
        } else {
            "$month, $year"
        }
}
