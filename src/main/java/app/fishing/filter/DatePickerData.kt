/*
 * Holds a filter type plus the chosen year, month and day.
 */
package app.fishing.filter

data class DatePickerData(
    val filterType: FilterType,
    val year: Int,
    val month: Int,
    val day: Int
)
