/*
 * Maps stored weather entities to WeatherData and back, field by field. On reading, each
 * DailyDataEntity supplies one daily forecast and its hours. The hours of all days are joined into
 * one flat list, each hour tagged with its day's date. On writing, the place id, update timestamp
 * and time zone, which WeatherData holds once per forecast, are copied onto every daily row.
 */
package eu.eldenia.app.feature.weather.repository.datasource.weather.cache

import eu.eldenia.app.feature.weather.Place
import eu.eldenia.app.feature.weather.WeatherData
import eu.eldenia.app.feature.weather.database.DailyDataEntity
import eu.eldenia.app.feature.weather.database.WeatherDataEntity

class WeatherEntityMapperImpl : WeatherEntityMapper {
  override fun toWeatherData(entities: List<DailyDataEntity>, place: Place): WeatherData {
    // Time zone and update timestamp are taken from the first day only; an empty list gives a
    // WeatherData with no days or hours, a null time zone and timestamp 0L.
    return WeatherData(
        place,
        mapEntityDailyForecast(entities.map { it.daily }),
        mapEntityHourlyForecast(entities),
        entities.firstOrNull()?.daily?.timeZone,
        entities.firstOrNull()?.daily?.updatedAtTimestamp ?: 0L
    )
  }

  override fun toDailyEntity(
      placeId: Long,
      forecast: WeatherData.Daily,
      updatedAtTimestamp: Long,
      timeZone: String?
  ): WeatherDataEntity.Daily {
    // The forecast's own daily id is kept, so hourly rows whose dayId refers to it stay linked
    // once saved.
    return WeatherDataEntity.Daily(
        id = forecast.id,
        placeId = placeId,
        date = forecast.date,
        sunrise = forecast.sunrise,
        sunset = forecast.sunset,
        moonrise = forecast.moonrise,
        moonset = forecast.moonset,
        moonPhase = forecast.moonPhase,
        daylightDuration = forecast.daylightDuration,
        updatedAtTimestamp = updatedAtTimestamp,
        timeZone = timeZone
    )
  }

  /**
   * The hourly entity has no date field; on reading, mapEntityHourlyForecast restores the date
   * from the parent day.
   */
  override fun toHourlyEntity(forecast: WeatherData.Hourly): WeatherDataEntity.Hourly {
    return WeatherDataEntity.Hourly(
        id = forecast.id,
        dayId = forecast.dayId,
        hourTime = forecast.hourTime,
        weatherCode = forecast.weatherCode,
        temperatureCelsius = forecast.temperatureCelsius,
        temperatureFahrenheit = forecast.temperatureFahrenheit,
        feelsLikeTemperatureCelsius = forecast.feelsLikeTemperatureCelsius,
        feelsLikeTemperatureFahrenheit = forecast.feelsLikeTemperatureFahrenheit,
        precipitationMillimeters = forecast.precipitationMillimeters,
        chanceOfRain = forecast.chanceOfRain,
        chanceOfSnow = forecast.chanceOfSnow,
        windDirectionDegree = forecast.windDirectionDegree,
        windSpeedKph = forecast.windSpeedKph,
        windSpeedMph = forecast.windSpeedMph,
        humidity = forecast.humidity,
        pressureMillibars = forecast.pressureMillibars,
        visibilityKilometers = forecast.visibilityKilometers,
        cloudCover = forecast.cloudCover,
        uvIndex = forecast.uvIndex
    )
  }

  /**
   * placeId, updatedAtTimestamp and timeZone are dropped here; toWeatherData handles the last two
   * at forecast level.
   */
  private fun mapEntityDailyForecast(dailyWeather: List<WeatherDataEntity.Daily>) =
      dailyWeather.map {
        WeatherData.Daily(
            id = it.id,
            date = it.date,
            sunrise = it.sunrise,
            sunset = it.sunset,
            moonrise = it.moonrise,
            moonset = it.moonset,
            moonPhase = it.moonPhase,
            daylightDuration = it.daylightDuration
        )
      }

  /**
   * Keeps day order and, within each day, the stored hour order; two days of 24 hours each yield
   * 48 entries, and the first 24 carry the first day's date.
   */
  private fun mapEntityHourlyForecast(dailyWeather: List<DailyDataEntity>): MutableList<WeatherData.Hourly> {
    val hourlyForecast: MutableList<WeatherData.Hourly> = mutableListOf()

    dailyWeather.forEach { dailyData ->
      val hourlyData = dailyData.hourly.map { hourly ->
        WeatherData.Hourly(
            id = hourly.id,
            dayId = hourly.dayId,
            date = dailyData.daily.date,
            hourTime = hourly.hourTime,
            weatherCode = hourly.weatherCode,
            temperatureCelsius = hourly.temperatureCelsius,
            temperatureFahrenheit = hourly.temperatureFahrenheit,
            feelsLikeTemperatureCelsius = hourly.feelsLikeTemperatureCelsius,
            feelsLikeTemperatureFahrenheit = hourly.feelsLikeTemperatureFahrenheit,
            precipitationMillimeters = hourly.precipitationMillimeters,
            chanceOfRain = hourly.chanceOfRain,
            chanceOfSnow = hourly.chanceOfSnow,
            windDirectionDegree = hourly.windDirectionDegree,
            windSpeedKph = hourly.windSpeedKph,
            windSpeedMph = hourly.windSpeedMph,
            humidity = hourly.humidity,
            pressureMillibars = hourly.pressureMillibars,
            visibilityKilometers = hourly.visibilityKilometers,
            cloudCover = hourly.cloudCover,
            uvIndex = hourly.uvIndex
        )
      }

      hourlyForecast.addAll(hourlyData)
    }

    return hourlyForecast
  }
}
