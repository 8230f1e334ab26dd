/*
 * Contract for turning an API WeatherResponse, together with the requested Place, into the app's
 * WeatherData model.
 */
package eu.eldenia.app.feature.weather.repository.datasource.weather.remote

import eu.eldenia.app.api.weather.WeatherResponse
import eu.eldenia.app.feature.weather.Place
import eu.eldenia.app.feature.weather.WeatherData

interface WeatherResponseMapper {
    fun toWeatherData(weatherResponse: WeatherResponse, place: Place): WeatherData
}
