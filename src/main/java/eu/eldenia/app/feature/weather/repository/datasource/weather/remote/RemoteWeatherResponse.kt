/*
 * Result of a remote weather fetch: either Success holding WeatherData, or one of two Error
 * objects, NoNetwork or Unknown.
 */
package eu.eldenia.app.feature.weather.repository.datasource.weather.remote

import eu.eldenia.app.feature.weather.WeatherData
import eu.eldenia.app.feature.weather.repository.datasource.weather.DataSourceWeatherResponse

sealed class RemoteWeatherResponse : DataSourceWeatherResponse {
    data class Success(val data: WeatherData) : RemoteWeatherResponse()

    sealed class Error : RemoteWeatherResponse() {
        object NoNetwork : Error()
        object Unknown : Error()
    }
}
