/*
 * Day picker state: nothing to show, or day summaries with a selected index and an enabled flag.
 */
package eu.eldenia.app.feature.weather.forecast

import eu.eldenia.app.feature.weather.forecast.data.DaySummary

sealed class DayPickerViewState {
    object None : DayPickerViewState()
    data class Ready(val data: List<DaySummary>, val selectedDay: Int, val isEnabled: Boolean) : DayPickerViewState()
}
