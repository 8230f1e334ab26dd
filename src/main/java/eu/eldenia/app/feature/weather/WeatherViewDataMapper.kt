package eu.eldenia.app.feature.weather

import eu.eldenia.app.feature.weather.forecast.data.WeatherViewData
import java.util.Date

/**
 * Turns the weather forecast of a place into what the weather screens and the lake card show;
 * WeatherViewDataMapperImpl is the one the app builds.
 */
interface WeatherViewDataMapper {
    suspend fun toViewData(
        weatherData: WeatherData,
        startDate: Date,
        firstDayStartHour: Int,
    ): WeatherViewData
}
