package eu.eldenia.app.api.weather

/**
 * Only data is non-nullable. Every nested list and field may be null, so a response that parsed is
 * not necessarily complete, and readers must check each level.
 */
data class WeatherResponse(
    @q5.c("data")
    val data: Data
) {
    /**
     * Each section is a list that may be null or empty. Code that takes the first element has to
     * guard against both cases.
     */
    data class Data(
        @q5.c("current_condition")
        val currentCondition: List<CurrentCondition>?,
        @q5.c("weather")
        val weather: List<Weather>?,
        @q5.c("time_zone")
        val timeZone: List<TimeZone>?
    ) {
        /**
         * Metric and imperial values are separate fields with no conversion between them, so one
         * can be set while its counterpart is null. Humidity and pressure are Float here but Int
         * in HourlyCondition, so changing either type affects only one of the two.
         */
        data class CurrentCondition(
            @q5.c("observation_time")
            val observationTime: String?,
            @q5.c("temp_C")
            val temperatureCelsius: Int?,
            @q5.c("temp_F")
            val temperatureFahrenheit: Int?,
            @q5.c("weatherCode")
            val weatherCode: Int?,
            @q5.c("weatherIconUrl")
            val weatherIconUrl: List<WeatherIconUrl>?,
            @q5.c("windspeedMiles")
            val windSpeedMph: Int?,
            @q5.c("windspeedKmph")
            val windSpeedKmph: Int?,
            @q5.c("winddirDegree")
            val windDirectionDegree: Int?,
            @q5.c("winddir16Point")
            val windDirection16Point: String?,
            @q5.c("precipMM")
            val precipitationMM: Float?,
            @q5.c("precipInches")
            val precipitationInches: Float?,
            @q5.c("humidity")
            val humidity: Float?,
            @q5.c("visibility")
            val visibilityKilometers: Int?,
            @q5.c("visibilityMiles")
            val visibilityMiles: Int?,
            @q5.c("pressure")
            val pressureMillibars: Float?,
            @q5.c("pressureInches")
            val pressureInches: Float?,
            @q5.c("cloudcover")
            val cloudCover: Int?,
            @q5.c("FeelsLikeC")
            val feelsLikeCelsius: Int?,
            @q5.c("FeelsLikeF")
            val feelsLikeFahrenheit: Int?,
            @q5.c("uvIndex")
            val uvIndex: Int?
        )

        /**
         * utcOffset is a Double so that a fractional offset such as 5.5 keeps its fraction, where
         * an Int would drop it. localTime is kept as a String and is not parsed here.
         */
        data class TimeZone(
            @q5.c("localTime")
            val localTime: String?,
            @q5.c("utcOffset")
            val utcOffset: Double?,
            @q5.c("zone")
            val zone: String?
        )

        /**
         * date stays a String and nothing here parses it. uvIndex also appears in CurrentCondition
         * and HourlyCondition, and the three values are independent.
         */
        data class Weather(
            @q5.c("date")
            val date: String?,
            @q5.c("astronomy")
            val astronomy: List<Astronomy>?,
            @q5.c("maxtempC")
            val maxTemperatureCelsius: Int?,
            @q5.c("maxtempF")
            val maxTemperatureFahrenheit: Int?,
            @q5.c("mintempC")
            val minTemperatureCelsius: Int?,
            @q5.c("mintempF")
            val minTemperatureFahrenheit: Int?,
            @q5.c("totalSnow_cm")
            val totalSnowCentimeters: Float?,
            @q5.c("sunHour")
            val sunHour: Float?,
            @q5.c("uvIndex")
            val uvIndex: Int?,
            @q5.c("hourly")
            val hourly: List<HourlyCondition>?
        ) {
            // Rise and set times are raw Strings, so their format is whatever the payload carries.
            data class Astronomy(
                @q5.c("sunrise")
                val sunrise: String?,
                @q5.c("sunset")
                val sunset: String?,
                @q5.c("moonrise")
                val moonrise: String?,
                @q5.c("moonset")
                val moonset: String?,
                @q5.c("moon_phase")
                val moonPhase: String?,
                @q5.c("moon_illumination")
                val moonIllumination: Float?
            )

            // time is an Int, unlike the String times elsewhere. The chanceOf fields are
            // independent Ints, and nothing here makes them add up to any total.
            data class HourlyCondition(
                @q5.c("time")
                val time: Int?,
                @q5.c("tempC")
                val temperatureCelsius: Int?,
                @q5.c("tempF")
                val temperatureFahrenheit: Int?,
                @q5.c("windspeedMiles")
                val windSpeedMph: Int?,
                @q5.c("windspeedKmph")
                val windSpeedKph: Int?,
                @q5.c("windspeedKnots")
                val windSpeedKnots: Int?,
                @q5.c("windspeedMeterSec")
                val windSpeedMetersPS: Int?,
                @q5.c("winddirDegree")
                val windDirectionDegree: Int?,
                @q5.c("winddir16Point")
                val windDirection16Point: String?,
                @q5.c("weatherCode")
                val weatherCode: Int?,
                @q5.c("weatherIconUrl")
                val weatherIconUrl: List<WeatherIconUrl>?,
                @q5.c("precipMM")
                val precipitationMM: Float?,
                @q5.c("precipInches")
                val precipitationInches: Float?,
                @q5.c("humidity")
                val humidity: Int?,
                @q5.c("visibility")
                val visibilityKilometers: Int?,
                @q5.c("pressure")
                val pressureMillibars: Int?,
                @q5.c("cloudcover")
                val cloudCover: Int?,
                @q5.c("HeatIndexC")
                val heatIndexCelsius: Int?,
                @q5.c("HeatIndexF")
                val heatIndexFahrenheit: Int?,
                @q5.c("DewPointC")
                val dewPointCelsius: Int?,
                @q5.c("DewPointF")
                val dewPointFahrenheit: Int?,
                @q5.c("WindChillC")
                val windChillCelsius: Int?,
                @q5.c("WindChillF")
                val windChillFahrenheit: Int?,
                @q5.c("WindGustMiles")
                val windGustMph: Int?,
                @q5.c("WindGustKmph")
                val windGustKph: Int?,
                @q5.c("FeelsLikeC")
                val feelsLikeCelsius: Int?,
                @q5.c("FeelsLikeF")
                val feelsLikeFahrenheit: Int?,
                @q5.c("chanceofrain")
                val chanceOfRain: Int?,
                @q5.c("chanceofremdry")
                val chanceOfRemDry: Int?,
                @q5.c("chanceofwindy")
                val chanceOfWindy: Int?,
                @q5.c("chanceofovercast")
                val chanceOfOvercast: Int?,
                @q5.c("chanceofsunshine")
                val chanceOfSunshine: Int?,
                @q5.c("chanceoffrost")
                val chanceOfFrost: Int?,
                @q5.c("chanceofhightemp")
                val chanceOfHighTemperature: Int?,
                @q5.c("chanceoffog")
                val chanceOfFog: Int?,
                @q5.c("chanceofsnow")
                val chanceOfSnow: Int?,
                @q5.c("chanceofthunder")
                val chanceOfThunder: Int?,
                @q5.c("uvIndex")
                val uvIndex: Int?
            )
        }

        /**
         * This class is shared by CurrentCondition and HourlyCondition, so a change here affects
         * both. value may be null even inside a list that is present.
         */
        data class WeatherIconUrl(
            @q5.c("value")
            val value: String?
        )
    }
}
