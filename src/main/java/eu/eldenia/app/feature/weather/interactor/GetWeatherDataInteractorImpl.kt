/*
 * Turns a latitude and longitude into weather data in two steps. The places repository first
 * resolves the coordinates to a Place, and the weather repository is called only when that lookup
 * succeeds. Each repository's own result type is mapped onto the shared Result. No-connection
 * cases become NoInternetConnectionFailure, and not-found or no-data cases become NotFoundFailure.
 */
package eu.eldenia.app.feature.weather.interactor

import app.error2.ErrorCauseWrapper
import app.error2.NoInternetConnectionFailure
import app.error2.NotFoundFailure
import app.result.Result
import app.result.failure
import app.result.success
import eu.eldenia.app.feature.weather.LoadWeatherResult
import eu.eldenia.app.feature.weather.Place
import eu.eldenia.app.feature.weather.WeatherData
import eu.eldenia.app.feature.weather.repository.LoadPlaceResult
import eu.eldenia.app.feature.weather.repository.PlacesRepository
import eu.eldenia.app.feature.weather.repository.WeatherRepository

class GetWeatherDataInteractorImpl(
    private val placesRepository: PlacesRepository,
    private val weatherRepository: WeatherRepository,
) : GetWeatherDataInteractor {

    override suspend fun invoke(
        params: GetWeatherDataInteractor.Location,
    ): Result<WeatherData> {

        // Any other place-lookup outcome becomes a generic ErrorCauseWrapper failure, and weather
        // is then never requested.
        return when (val result = placesRepository.getLocationPlace(params.latitude, params.longitude)) {
            is LoadPlaceResult.Success -> loadWeather(result.place)

            is LoadPlaceResult.Failure.NoConnection -> failure(NoInternetConnectionFailure)

            is LoadPlaceResult.Failure.NotFound -> failure(NotFoundFailure)

            else -> failure(ErrorCauseWrapper())
        }
    }

    private suspend fun loadWeather(place: Place): Result<WeatherData> {
        // Uses the same mapping as the place lookup: missing weather data counts as not found, and
        // unmatched outcomes fall back to ErrorCauseWrapper.
        return when (val result = weatherRepository.loadWeather(place)) {
            is LoadWeatherResult.Success -> success(result.weatherData)

            is LoadWeatherResult.Failure.NoConnection -> failure(NoInternetConnectionFailure)

            is LoadWeatherResult.Failure.NoData -> failure(NotFoundFailure)

            else -> failure(ErrorCauseWrapper())
        }
    }
}
