package eu.eldenia.app.feature.lakecard.presentation.card

import eu.eldenia.app.feature.weather.WeatherData
import eu.eldenia.features.valrovan.domain.model.WaterInfo

/**
 * Private to this file; the value is a count of hours, twelve here.
 */
private const val OutdatedWeatherHours = 12

/**
 * Turns a water and its weather (null when the forecast could not be had) into the lake card's
 * state.
 */
interface LakeCardMapper {
    suspend fun map(model: WaterInfo, weatherData: WeatherData?): LakeCardState.WaterInfo
}
