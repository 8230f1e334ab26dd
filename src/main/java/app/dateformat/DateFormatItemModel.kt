/*
 * One list row: a date format text and whether it is selected.
 */
package app.dateformat

data class DateFormatItemModel(
    val text: String,
    val isSelected: Boolean,
)
