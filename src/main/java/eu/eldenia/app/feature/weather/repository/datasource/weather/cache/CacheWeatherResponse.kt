/*
 * Result of a cache lookup: Success carries the WeatherData that was found, and the Error
 * singleton marks a lookup that produced none.
 */
package eu.eldenia.app.feature.weather.repository.datasource.weather.cache

import eu.eldenia.app.feature.weather.WeatherData
import eu.eldenia.app.feature.weather.repository.datasource.weather.DataSourceWeatherResponse

sealed class CacheWeatherResponse : DataSourceWeatherResponse {
  data class Success(val data: WeatherData) : CacheWeatherResponse()
  object Error : CacheWeatherResponse()
}
