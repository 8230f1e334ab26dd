/*
 * Implements the weather data source on top of the local WeatherDatabase and hands every
 * conversion between stored entities and WeatherData to the injected WeatherEntityMapper. Reads go
 * through the database's weatherDao. Failed reads become either DataSourceError.NotFound or an
 * empty list, while writes log any database failure and rethrow it. Saving goes one day at a time,
 * writing each daily row before the hourly rows that belong to it.
 */
package eu.eldenia.app.feature.weather.repository.datasource.weather.cache

import logging.Logger
import eu.eldenia.app.feature.weather.Place
import eu.eldenia.app.feature.weather.WeatherData
import eu.eldenia.app.feature.weather.database.WeatherDataEntity
import eu.eldenia.app.feature.weather.database.WeatherDatabase
import eu.eldenia.app.feature.weather.repository.datasource.DataSourceError
import eu.eldenia.app.feature.weather.repository.datasource.weather.WeatherDataSource

class CacheWeatherDataSource(
    private val database: WeatherDatabase,
    private val mapper: WeatherEntityMapper
) : WeatherDataSource {

    @Throws(DataSourceError.NotFound::class)
    override suspend fun getWeather(place: Place): WeatherData {
        // An empty query result (through the thrown Error) and any failure in the query or the
        // mapper all end as NotFound, so callers never receive an empty WeatherData from here.
        return runCatching {
            database.weatherDao.queryPlaceDailyData(place.placeId)
                .ifEmpty { throw Error() }
        }
            .mapCatching { mapper.toWeatherData(it, place) }
            .getOrElse { throw DataSourceError.NotFound }
    }

    override suspend fun deleteOutdatedWeather() {
        database.weatherDao.deleteOutdatedDaily()
    }

    /**
     * Any database failure yields an empty list instead of an exception, so an empty result can
     * mean either no rows or a failed query.
     */
    override suspend fun getDailyData(place: Place): List<WeatherData.Daily> {
        return runCatching {
            database.weatherDao.queryDailyData(place.placeId).map { it.toData() }
        }.getOrElse { emptyList() }
    }

    override suspend fun getHourlyData(daily: WeatherData.Daily): List<WeatherData.Hourly> {
        return runCatching {
            database.weatherDao.queryHourlyData(daily.id).map { it.toData() }
        }.getOrElse { emptyList() }
    }

    /**
     * The DAO result is passed straight through, and any failure reaches the caller unchanged.
     */
    override suspend fun getLastUpdatedTime(place: Place): Long {
        return database.weatherDao.queryLastTimeUpdated(place.placeId)
    }

    override suspend fun saveWeather(weatherData: WeatherData) {
        Logger.d("saveWeather() called with: weatherData = [$weatherData]")

        // A forecast without a place cannot be keyed to a placeId, so nothing is saved for it.
        val placeId = weatherData.place?.placeId ?: return

        // Every day's entity carries the forecast's shared update timestamp and time zone, which
        // the mapper later reads back from the first stored day.
        weatherData.dailyForecast.forEach { day ->
            val dailyEntity =
                mapper.toDailyEntity(placeId, day, weatherData.updatedTimestamp, weatherData.timeZone)

            // getOrThrow rethrows after logging, so a failed daily insert ends the loop before
            // this day's hourly rows and any later days are written.
            runCatching {
                database.weatherDao.insertDaily(dailyEntity)
            }.onFailure { e -> Logger.e(e, "saveWeather") }
                .getOrThrow()

            // Only hours whose dayId matches this day are stored with it; with days 1 and 2, an
            // hour with dayId 3 is never written.
            val hourlyForecasts =
                weatherData.hourlyForecast.filter { it.dayId == day.id }.map { mapper.toHourlyEntity(it) }

            runCatching {
                database.weatherDao.insertHourly(hourlyForecasts)
            }.onFailure { e -> Logger.e(e, "saveWeather") }
                .getOrThrow()
        }
    }

    private fun WeatherDataEntity.Daily.toData() = WeatherData.Daily(
        id = id,
        date = date,
        sunrise = sunrise,
        sunset = sunset,
        moonrise = moonrise,
        moonset = moonset,
        moonPhase = moonPhase,
        daylightDuration = daylightDuration
    )

    /**
     * date stays null here, unlike the mapper's hourly conversion, which fills it from the parent
     * day.
     */
    private fun WeatherDataEntity.Hourly.toData() = WeatherData.Hourly(
        id = id,
        dayId = dayId,
        date = null,
        hourTime = hourTime,
        weatherCode = weatherCode,
        temperatureCelsius = temperatureCelsius,
        temperatureFahrenheit = temperatureFahrenheit,
        feelsLikeTemperatureCelsius = feelsLikeTemperatureCelsius,
        feelsLikeTemperatureFahrenheit = feelsLikeTemperatureFahrenheit,
        precipitationMillimeters = precipitationMillimeters,
        chanceOfRain = chanceOfRain,
        chanceOfSnow = chanceOfSnow,
        windDirectionDegree = windDirectionDegree,
        windSpeedKph = windSpeedKph,
        windSpeedMph = windSpeedMph,
        humidity = humidity,
        pressureMillibars = pressureMillibars,
        visibilityKilometers = visibilityKilometers,
        cloudCover = cloudCover,
        uvIndex = uvIndex
    )

    override suspend fun deleteWeather(place: Place) {
        database.weatherDao.deleteHourly(place.placeId)
    }
}
