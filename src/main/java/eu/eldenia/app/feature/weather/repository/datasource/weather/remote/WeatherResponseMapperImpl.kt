/*
 * Converts an API WeatherResponse into WeatherData for a place, giving every daily and hourly
 * entry a fresh id from the IdProvider. toWeatherData walks the days, turning each into a Daily
 * and its hourly conditions into Hourly entries linked to that day's id and date. All hours are
 * gathered into one flat list beside the daily list. Missing lists or fields give empty lists or
 * nulls rather than failures.
 */
package eu.eldenia.app.feature.weather.repository.datasource.weather.remote

import eu.eldenia.app.api.weather.WeatherResponse
import eu.eldenia.app.feature.weather.Place
import eu.eldenia.app.feature.weather.WeatherData
import app.device4.IdProvider

class WeatherResponseMapperImpl(
    private val idProvider: IdProvider
) : WeatherResponseMapper {

    override fun toWeatherData(weatherResponse: WeatherResponse, place: Place): WeatherData {
        // This list is filled as a side effect while the daily list is built, so it holds every
        // day's hours in day order.
        val hourlyConditions = mutableListOf<WeatherData.Hourly>()
        return WeatherData(
            place = place,
            dailyForecast = weatherResponse.data.weather?.map { weatherCondition ->
                val daily = weatherCondition.toDaily()
                // Inside this lambda the name hourlyConditions is a single hour and hides the
                // outer list; a day without hourly data adds nothing.
                weatherCondition.hourly?.map { hourlyConditions ->
                    hourlyConditions.toHourly(daily.id, daily.date)
                }?.also {
                    // Outside the map lambda, hourlyConditions is the outer list again, so each
                    // day's hours are appended to it.
                    hourlyConditions.addAll(it)
                }
                // As the lambda's last expression, this makes the daily list receive the Daily
                // rather than the hours.
                daily
            }.orEmpty(),
            hourlyForecast = hourlyConditions,
            timeZone = weatherResponse.data.timeZone?.firstOrNull()?.zone,
            updatedTimestamp = System.currentTimeMillis()
        )
    }

    private fun WeatherResponse.Data.Weather.toDaily(): WeatherData.Daily {
        // Only the first astronomy entry is used; when there is none, every astronomy field is
        // null.
        val astronomyData = this.astronomy?.firstOrNull()
        return WeatherData.Daily(
            id = idProvider.generateId(),
            date = date,
            sunrise = astronomyData?.sunrise,
            sunset = astronomyData?.sunset,
            moonrise = astronomyData?.moonrise,
            moonset = astronomyData?.moonset,
            moonPhase = astronomyData?.moonPhase,
            daylightDuration = sunHour
        )
    }

    /**
     * The response's time is divided by RESPONSE_HOUR_TIME_MULTIPLIER, so 1500 becomes 15, and a
     * null time stays null.
     */
    private fun WeatherResponse.Data.Weather.HourlyCondition.toHourly(
        dayId: String,
        date: String?
    ): WeatherData.Hourly =
        WeatherData.Hourly(
            id = idProvider.generateId(),
            dayId = dayId,
            date = date,
            hourTime = time?.div(RESPONSE_HOUR_TIME_MULTIPLIER),
            weatherCode = weatherCode,
            temperatureCelsius = temperatureCelsius,
            temperatureFahrenheit = temperatureFahrenheit,
            feelsLikeTemperatureCelsius = feelsLikeCelsius,
            feelsLikeTemperatureFahrenheit = feelsLikeFahrenheit,
            precipitationMillimeters = precipitationMM,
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

    companion object {

        private const val RESPONSE_HOUR_TIME_MULTIPLIER = 100
    }

}
