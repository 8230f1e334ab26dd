/*
 * Screen state whose defaults are placeId 0, a Loading forecast and DayPickerViewState.None.
 */
package eu.eldenia.app.feature.weather.forecast

import viewstate.ViewStateBase

data class WeatherViewState(
    val placeId: Long = 0,
    val forecastViewState: ForecastViewState = ForecastViewState.Loading,
    val dayPickerViewState: DayPickerViewState = DayPickerViewState.None,
) : ViewStateBase()
