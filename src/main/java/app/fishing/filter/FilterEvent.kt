/*
 * The closed set of user actions on the filter screen. Each action carries the filter it targets
 * and any chosen value, so a handler can match every case exhaustively.
 */
package app.fishing.filter

import app.filter.range.FilterRangeValue
import app.fishing.model.FilterOption

sealed interface FilterEvent {
    /**
     * Carries the same place-or-catch flag that ViewState.isPlaces holds.
     */
    data class OnInit(val isPlaces: Boolean) : FilterEvent
    object Back : FilterEvent
    object Cancel : FilterEvent
    data class ClickedToggleSwitch(val filterType: FilterType, val state: Boolean) : FilterEvent
    data class ClickedType(val filterType: FilterType, val type: FilterOption) : FilterEvent
    data class ClickedResetButton(val filterType: FilterType) : FilterEvent
    data class ClickedTypeActionButton(val filterType: FilterType) : FilterEvent
    data class ClickedDateTime(val filterType: FilterType, val extFilterType: FilterType) : FilterEvent
    data class SelectedFilterRange(val filterType: FilterType, val range: FilterRangeValue) : FilterEvent
    /**
     * Date and time selections carry picker data; TimePickerData names its own filterType, so the
     * event needs no separate one.
     */
    data class SelectedFilterDate(val data: DatePickerData) : FilterEvent
    data class SelectedFilterTime(val data: TimePickerData) : FilterEvent
}
