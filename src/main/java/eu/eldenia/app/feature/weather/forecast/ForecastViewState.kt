/*
 * Forecast screen state: loading, no network, no data, or a ready day forecast to display.
 */
package eu.eldenia.app.feature.weather.forecast

import eu.eldenia.app.feature.weather.forecast.data.DayForecast

sealed class ForecastViewState {
    object Loading : ForecastViewState()
    object NetworkNotAvailable : ForecastViewState()
    object DataNotAvailable : ForecastViewState()
    data class Ready(val data: DayForecast) : ForecastViewState()
}
