/*
 * The hour and minute chosen for the time filter named by filterType.
 */
package app.fishing.filter

data class TimePickerData(val filterType: FilterType, val hour: Int, val minute: Int)
