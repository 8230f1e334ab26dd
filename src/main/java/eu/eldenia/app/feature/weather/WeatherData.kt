/*
 * Holds one place's forecast as a list of daily entries and a list of hourly entries, plus a time
 * zone and an update timestamp, all defaulting to null, empty or zero.
 */
package eu.eldenia.app.feature.weather

data class WeatherData(
    val place: Place? = null,
    val dailyForecast: List<Daily> = emptyList(),
    val hourlyForecast: List<Hourly> = emptyList(),
    val timeZone: String? = null,
    val updatedTimestamp: Long = 0L,
) {
    /**
     * True when either list is empty, so a forecast with three daily entries but no hourly ones
     * still counts as empty.
     */
    val empty: Boolean get() = dailyForecast.isEmpty() || hourlyForecast.isEmpty()

    // Forecast lists are shown by size only.
    override fun toString(): String =
        "WeatherData(place=$place, dailyForecast=${dailyForecast.size}, hourlyForecast=${hourlyForecast.size}," +
            "timeZone=$timeZone,updatedTimestamp=$updatedTimestamp)"

    data class Daily(
        val id: String,
        val date: String? = null,
        val sunrise: String? = null,
        val sunset: String? = null,
        val moonrise: String? = null,
        val moonset: String? = null,
        val moonPhase: String? = null,
        val daylightDuration: Float? = null,
    )

    /**
     * Metric and imperial values are stored side by side and nothing here derives one from the
     * other, so they can disagree.
     */
    data class Hourly(
        val id: String,
        val dayId: String,
        val date: String? = null,
        val hourTime: Int? = null,
        val weatherCode: Int? = null,
        val temperatureCelsius: Int? = null,
        val temperatureFahrenheit: Int? = null,
        val feelsLikeTemperatureCelsius: Int? = null,
        val feelsLikeTemperatureFahrenheit: Int? = null,
        val precipitationMillimeters: Float? = null,
        val chanceOfRain: Int? = null,
        val chanceOfSnow: Int? = null,
        val windDirectionDegree: Int? = null,
        val windSpeedKph: Int? = null,
        val windSpeedMph: Int? = null,
        val humidity: Int? = null,
        val pressureMillibars: Int? = null,
        val visibilityKilometers: Int? = null,
        val cloudCover: Int? = null,
        val uvIndex: Int? = null,
    )

    companion object {
        /**
         * Builds a new default instance on each access, and its instance-level empty is true
         * because both lists default to empty.
         */
        internal val empty: WeatherData get() = WeatherData()
    }
}
