package eu.eldenia.app.feature.weather.interactor

import app.result.Result
import eu.eldenia.app.feature.weather.WeatherData

/**
 * Finds the place at a location, then loads that place's weather.
 */
interface GetWeatherDataInteractor {

    data class Location(val latitude: Double, val longitude: Double)

    suspend operator fun invoke(params: Location): Result<WeatherData>
}
