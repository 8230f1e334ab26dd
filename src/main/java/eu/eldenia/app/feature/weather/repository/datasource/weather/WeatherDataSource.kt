/*
 * Contract for a source of weather data keyed by place: reading a full forecast, its daily and
 * hourly parts and its last update time, and saving or deleting stored forecasts.
 */
package eu.eldenia.app.feature.weather.repository.datasource.weather

import eu.eldenia.app.feature.weather.Place
import eu.eldenia.app.feature.weather.WeatherData
import eu.eldenia.app.feature.weather.repository.datasource.DataSourceError

interface WeatherDataSource {
  /**
   * A missing forecast is signalled with DataSourceError.NotFound instead of a null result.
   */
  @Throws(DataSourceError.NotFound::class)
  suspend fun getWeather(place: Place): WeatherData

  @Throws(DataSourceError.NotSupported::class)
  suspend fun getDailyData(place: Place): List<WeatherData.Daily>

  @Throws(DataSourceError.NotSupported::class)
  suspend fun getHourlyData(daily: WeatherData.Daily): List<WeatherData.Hourly>

  @Throws(DataSourceError.NotSupported::class)
  suspend fun getLastUpdatedTime(place: Place): Long

  suspend fun saveWeather(weatherData: WeatherData)

  suspend fun deleteWeather(place: Place)

  @Throws(DataSourceError.NotSupported::class)
  suspend fun deleteOutdatedWeather()
}
