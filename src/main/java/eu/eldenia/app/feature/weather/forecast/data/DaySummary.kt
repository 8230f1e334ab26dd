/*
 * Holds one day's forecast as ready-to-show strings, defaulting to "--" placeholders and blank
 * units until filled.
 */
package eu.eldenia.app.feature.weather.forecast.data

/**
 * Only wind direction is nullable, so a missing bearing stays null rather than a placeholder.
 */
data class DaySummary(
  val dayId: String = "",
  val forecastIcon: Int = 0,
  val dayLabel: String = "--",
  val maxTemperature: String = "--",
  val minTemperature: String = "--",
  val precipitation: String = "--",
  val precipitationUnits: String = "",
  val windDirectionDegree: Int? = null,
  val windSpeed: String = "--",
  val windSpeedUnits: String = "",
  val humidity: String = "--",
  val humidityUnits: String = "",
  val pressure: String = "--",
  val pressureUnits: String = "",
)
