/*
 * Converts between WeatherData and the database entities. One direction rebuilds a full forecast
 * from stored days and their hours, and the other flattens a forecast into per-day and per-hour
 * rows.
 */
package eu.eldenia.app.feature.weather.repository.datasource.weather.cache

import eu.eldenia.app.feature.weather.Place
import eu.eldenia.app.feature.weather.WeatherData
import eu.eldenia.app.feature.weather.database.DailyDataEntity
import eu.eldenia.app.feature.weather.database.WeatherDataEntity

interface WeatherEntityMapper {
  fun toWeatherData(entities: List<DailyDataEntity>, place: Place): WeatherData

  fun toDailyEntity(
    placeId: Long,
    forecast: WeatherData.Daily,
    updatedAtTimestamp: Long,
    timeZone: String?
  ): WeatherDataEntity.Daily

  fun toHourlyEntity(forecast: WeatherData.Hourly): WeatherDataEntity.Hourly
}
