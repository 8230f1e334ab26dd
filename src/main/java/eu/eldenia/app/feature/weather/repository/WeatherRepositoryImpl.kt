/*
 * Loads weather for a place, choosing between a cached copy and a remote fetch, and maps the
 * outcome to a LoadWeatherResult. loadWeather runs on the injected dispatcher. A fresh cache
 * yields an empty marker that leads to a cache read. A stale cache, or any exception in the cache
 * check, makes recoverCatching fetch remotely and rewrite the cache. updateWeatherCache repeats
 * this for each place in a list.
 */
package eu.eldenia.app.feature.weather.repository

import logging.Logger
import eu.eldenia.app.feature.weather.LoadWeatherResult
import eu.eldenia.app.feature.weather.Place
import eu.eldenia.app.feature.weather.WeatherData
import eu.eldenia.app.feature.weather.di.Cache
import eu.eldenia.app.feature.weather.di.Remote
import eu.eldenia.app.feature.weather.repository.datasource.DataSourceError
import eu.eldenia.app.feature.weather.repository.datasource.weather.WeatherDataSource
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class WeatherRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    @Remote private val remoteDataSource: WeatherDataSource,
    @Cache private val cacheDataSource: WeatherDataSource
) : WeatherRepository {

    override suspend fun loadWeather(place: Place): LoadWeatherResult = withContext(dispatcher) {
        val cachedWeatherDataResult = runCatching {
            Logger.debug("loadWeather() called")
            cacheDataSource.deleteOutdatedWeather()
            val lastUpdateTime = cacheDataSource.getLastUpdatedTime(place)
            // abs makes a timestamp in the future count as elapsed time too; an update three hours
            // ago gives 10,800,000 ms, which exceeds 7,200,000, so the remote path runs.
            val timeElapsedSinceLastUpdate = abs(lastUpdateTime - System.currentTimeMillis())
            if (timeElapsedSinceLastUpdate > REFRESH_INTERVAL_IN_MILLIS) {
                // Throwing is what moves control into recoverCatching below.
                throw Error()
            }
            // Empty data marks a cache entry that is still fresh.
            WeatherData.empty
        }
        // Load from the remote data source when the cached data is missing or outdated.
        val weatherDataLoadedResult = cachedWeatherDataResult.recoverCatching {
            Logger.debug("loadWeather() attempting to recover using remote data source")
            val loadedWeatherData = remoteDataSource.getWeather(place)
            // The fetched data is stored in the cache before it is returned.
            updateWeatherDataForPlace(place, loadedWeatherData)
            loadedWeatherData
        }
        weatherDataLoadedResult.fold(
            onSuccess = {
                if (it.empty) {
                    // Empty means the cache was judged fresh, so the data is read from the cache,
                    // with NoData if that read throws.
                    loadCachedWeatherData(place) { LoadWeatherResult.Failure.NoData }
                } else {
                    LoadWeatherResult.Success(it)
                }
            },
            onFailure = {
                Logger.error(it)
                if (it == DataSourceError.NoConnection) {
                    // Without a connection, cached data is still returned when it can be read.
                    loadCachedWeatherData(place) { LoadWeatherResult.Failure.NoConnection }
                } else if (it == DataSourceError.NotFound || it == DataSourceError.Unknown) {
                    LoadWeatherResult.Failure.NoData
                } else {
                    LoadWeatherResult.Failure.Unknown
                }
            }
        )
    }

    override suspend fun updateWeatherCache(places: List<Place>) {
        for (place in places) {
            // Stops at the first NoConnection result; other failures move on to the next place.
            if (loadWeather(place) is LoadWeatherResult.Failure.NoConnection) {
                return
            }
        }
    }

    /**
     * onFailure builds the result only when the cache read throws.
     */
    private suspend fun loadCachedWeatherData(place: Place, onFailure: (Throwable) -> LoadWeatherResult): LoadWeatherResult = try {
        Logger.debug("loadCachedWeatherData() called")
        LoadWeatherResult.Success(cacheDataSource.getWeather(place))
    } catch (t: Throwable) {
        onFailure(t)
    }

    private suspend fun updateWeatherDataForPlace(place: Place, weatherData: WeatherData) {
        Logger.debug("updateWeatherDataForPlace() called with: place = [$place], weatherData = [$weatherData]")
        // Any old entry for the place is removed before the new data is saved.
        cacheDataSource.deleteWeather(place)
        cacheDataSource.saveWeather(weatherData)
    }

    companion object {
        /**
         * Two hours, which is 7,200,000 ms.
         */
        private val REFRESH_INTERVAL_IN_MILLIS = TimeUnit.HOURS.toMillis(2)
    }
}
