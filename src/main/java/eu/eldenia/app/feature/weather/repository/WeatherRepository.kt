/*
 * Loads weather for a single place as a LoadWeatherResult, and refreshes cached weather for a
 * whole list of places.
 */
package eu.eldenia.app.feature.weather.repository

import eu.eldenia.app.feature.weather.LoadWeatherResult
import eu.eldenia.app.feature.weather.Place

interface WeatherRepository {
    suspend fun loadWeather(place: Place): LoadWeatherResult
    suspend fun updateWeatherCache(places: List<Place>)
}
