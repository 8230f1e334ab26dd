/*
 * Commands to show a date picker limited to min and max, show a time picker in 12- or 24-hour
 * form, or close either one.
 */
package app.fishing.filter

import java.util.Calendar

sealed interface PickerEvent {
    data class ShowDatePicker(
        val data: DatePickerData,
        val min: Calendar,
        val max: Calendar,
    ) : PickerEvent

    data class ShowTimePicker(
        val data: TimePickerData,
        val use24HourFormat: Boolean,
    ) : PickerEvent

    object Dismiss : PickerEvent
}
