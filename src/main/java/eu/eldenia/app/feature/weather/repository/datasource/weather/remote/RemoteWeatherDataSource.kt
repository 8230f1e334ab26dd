/*
 * Fetches weather for a place from the remote WeatherApi and turns the response into WeatherData
 * through the injected WeatherResponseMapper. getWeather builds the request in load from the
 * place's coordinates, maps the body of a successful response, and converts any failure into a
 * DataSourceError while rethrowing cancellation. The other WeatherDataSource operations (reading
 * the last update time, saving, deleting, and reading stored daily or hourly data) are not
 * supported here and throw.
 */
package eu.eldenia.app.feature.weather.repository.datasource.weather.remote

import logging.Logger
import eu.eldenia.app.api.weather.WeatherApi
import eu.eldenia.app.api.weather.WeatherResponse
import eu.eldenia.app.feature.weather.Place
import eu.eldenia.app.feature.weather.WeatherData
import eu.eldenia.app.feature.weather.repository.datasource.DataSourceError
import eu.eldenia.app.feature.weather.repository.datasource.weather.WeatherDataSource
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

class RemoteWeatherDataSource(
    private val api: WeatherApi,
    private val mapper: WeatherResponseMapper
) : WeatherDataSource {

    override suspend fun getWeather(place: Place): WeatherData {
        // Any failure but a cancellation, including an unsuccessful response or mapping error, is
        // reported as a data source error; a cancellation is passed on.
        return kotlin.runCatching {
            // Coordinates are passed as their string forms, which load joins with a comma, so
            // latitude 52.5 and longitude 13.4 are sent as "52.5,13.4".
            val response = load(place.latitude.toString(), place.longitude.toString())
            if (response.isSuccessful) {
                // A successful response with no body makes the non-null assertion throw, and that
                // also ends up as DataSourceError.Unknown.
                mapper.toWeatherData(response.body()!!, place)
            } else {
                // Error is a Throwable, so runCatching catches it, and the when below turns it
                // into DataSourceError.Unknown.
                throw Error()
            }
        }.getOrElse { throwable ->
            throw when (throwable) {
                is CancellationException -> throwable
                is IOException -> DataSourceError.NoConnection
                else -> DataSourceError.Unknown
            }
        }
    }

    /**
     * This override and every one after it only log and throw DataSourceError.NotSupported, so
     * getWeather is the only working operation.
     */
    override suspend fun getLastUpdatedTime(place: Place): Long {
        Logger.d("getLastUpdatedTime for CouchbasePlacesDataSource is not supported")
        throw DataSourceError.NotSupported
    }

    override suspend fun saveWeather(weatherData: WeatherData) {
        Logger.d("saveWeather for CouchbasePlacesDataSource is not supported")
        throw DataSourceError.NotSupported
    }

    override suspend fun deleteOutdatedWeather() {
        Logger.d("deleteOutdatedWeather for CouchbasePlacesDataSource is not supported")
        throw DataSourceError.NotSupported
    }

    override suspend fun deleteWeather(place: Place) {
        Logger.d("deleteWeather for CouchbasePlacesDataSource is not supported")
        throw DataSourceError.NotSupported
    }

    override suspend fun getDailyData(place: Place): List<WeatherData.Daily> {
        Logger.d("getDailyData for CouchbasePlacesDataSource is not supported")
        throw DataSourceError.NotSupported
    }

    override suspend fun getHourlyData(daily: WeatherData.Daily): List<WeatherData.Hourly> {
        Logger.d("getHourlyData for CouchbasePlacesDataSource is not supported")
        throw DataSourceError.NotSupported
    }

    private suspend fun load(latitude: String, longitude: String): Response<WeatherResponse> {
        return api.getWeather(
            location = "$latitude,$longitude",
            numOfDays = REQUEST_NUMBER_OF_DAYS,
            currentConditions = REQUEST_CURRENT_CONDITION,
            showLocalTime = REQUEST_SHOW_LOCAL_TIME,
            hourlyInterval = HOURLY_INTERVAL
        )
    }

    /**
     * These are fixed query values sent with every request that load builds.
     */
    companion object {

        private const val REQUEST_NUMBER_OF_DAYS = 5

        private const val REQUEST_CURRENT_CONDITION = "no"

        private const val REQUEST_SHOW_LOCAL_TIME = "yes"

        private const val HOURLY_INTERVAL = 1
    }

}
