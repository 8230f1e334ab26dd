/*
 * Immutable snapshot of one day's weather that pairs display-ready text fields with chart series
 * for temperature, precipitation, wind, humidity and pressure, plus the time labels those charts
 * share.
 */
package eu.eldenia.app.feature.weather.forecast.data

import eu.eldenia.app.feature.weather.forecast.customview.LineChartLabels

/**
 * Only currentTemperature, visibility and cloudCover lack defaults, so every construction must
 * supply them; unset String fields other than dayId show "--", and unset series fall back to their
 * no-argument constructors.
 */
data class DayForecast(
    val dayId: String = "",

    val currentTemperature: ValueHolder,
    val feelsLikeTemperature: String = "--",
    val location: String = "--",
    val sunrise: String = "--",
    val sunset: String = "--",

    val moonrise: String = "--",
    val moonset: String = "--",
    val moonPhaseString: String = "--",
    val moonPhaseIconId: Int = 0,

    val timeLabels: List<LineChartLabels.LabelData> = emptyList(),
    val temperature: TemperatureForecast = TemperatureForecast(),
    val precipitation: PrecipitationForecast = PrecipitationForecast(),
    val wind: WindForecast = WindForecast(),
    val humidity: HumidityForecast = HumidityForecast(),
    val pressure: PressureForecast = PressureForecast(),
    val precipitationText: String = "--",
    val windSpeedText: String = "--",
    val pressureText: String = "--",
    val humidityText: String = "--",
    val daylightDuration: String = "--",

    val visibility: ValueHolder,
    val cloudCover: ValueHolder,
    val uvIndex: String = "--",
)
