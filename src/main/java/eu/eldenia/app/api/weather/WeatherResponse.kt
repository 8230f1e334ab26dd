/*
 * Describes the shape of a JSON weather reply so that Gson can turn it into Kotlin objects. Every
 * @SerializedName string must match a JSON key exactly, while the Kotlin property names can be
 * renamed freely. A parsed reply is read from WeatherResponse through Data into three lists:
 * current conditions, daily forecasts (each with its own hourly entries) and time zones. The
 * classes only hold values and have no methods of their own beyond what data classes generate.
 * Icon links are one shared nested type, used by both current and hourly conditions.
 */
package eu.eldenia.app.api.weather

import com.google.gson.annotations.SerializedName

/**
 * Wraps the whole reply: the useful content sits under a single "data" key, so a caller first
 * reads data and then picks one of its lists.
 */
data class WeatherResponse(
    @SerializedName("data")
    val data: Data
) {
    /**
     * Each section is a JSON array and is nullable. A caller has to handle a missing key (null)
     * and an empty list before taking an element such as the first one.
     */
    data class Data(
        @SerializedName("current_condition")
        val currentCondition: List<CurrentCondition>?,
        @SerializedName("weather")
        val weather: List<Weather>?,
        @SerializedName("time_zone")
        val timeZone: List<TimeZone>?
    ) {
        /**
         * Holds readings for one moment. Paired fields like temp_C and temp_F come as separate
         * JSON keys and are never converted here, so one of the pair can be present while the
         * other is null. A numeric value that cannot be read as its declared type, such as 12.5
         * for an Int field, makes Gson fail the whole parse instead of storing null.
         */
        data class CurrentCondition(
            @SerializedName("observation_time")
            val observationTime: String?,
            @SerializedName("temp_C")
            val temperatureCelsius: Int?,
            @SerializedName("temp_F")
            val temperatureFahrenheit: Int?,
            @SerializedName("weatherCode")
            val weatherCode: Int?,
            @SerializedName("weatherIconUrl")
            val weatherIconUrl: List<WeatherIconUrl>?,
            @SerializedName("windspeedMiles")
            val windSpeedMph: Int?,
            @SerializedName("windspeedKmph")
            val windSpeedKmph: Int?,
            @SerializedName("winddirDegree")
            val windDirectionDegree: Int?,
            @SerializedName("winddir16Point")
            val windDirection16Point: String?,
            @SerializedName("precipMM")
            val precipitationMM: Float?,
            @SerializedName("precipInches")
            val precipitationInches: Float?,
            @SerializedName("humidity")
            val humidity: Float?,
            @SerializedName("visibility")
            val visibilityKilometers: Int?,
            @SerializedName("visibilityMiles")
            val visibilityMiles: Int?,
            @SerializedName("pressure")
            val pressureMillibars: Float?,
            @SerializedName("pressureInches")
            val pressureInches: Float?,
            @SerializedName("cloudcover")
            val cloudCover: Int?,
            @SerializedName("FeelsLikeC")
            val feelsLikeCelsius: Int?,
            @SerializedName("FeelsLikeF")
            val feelsLikeFahrenheit: Int?,
            @SerializedName("uvIndex")
            val uvIndex: Int?
        )

        /**
         * Time values are kept as raw strings and are not parsed. The offset is a Double so that
         * half-hour offsets such as 5.5 fit.
         */
        data class TimeZone(
            @SerializedName("localTime")
            val localTime: String?,
            @SerializedName("utcOffset")
            val utcOffset: Double?,
            @SerializedName("zone")
            val zone: String?
        )

        /**
         * Holds one forecast day. The date and the astronomy times stay as unparsed strings, and
         * per-hour detail comes from the hourly list.
         */
        data class Weather(
            @SerializedName("date")
            val date: String?,
            @SerializedName("astronomy")
            val astronomy: List<Astronomy>?,
            @SerializedName("maxtempC")
            val maxTemperatureCelsius: Int?,
            @SerializedName("maxtempF")
            val maxTemperatureFahrenheit: Int?,
            @SerializedName("mintempC")
            val minTemperatureCelsius: Int?,
            @SerializedName("mintempF")
            val minTemperatureFahrenheit: Int?,
            @SerializedName("totalSnow_cm")
            val totalSnowCentimeters: Float?,
            @SerializedName("sunHour")
            val sunHour: Float?,
            @SerializedName("uvIndex")
            val uvIndex: Int?,
            @SerializedName("hourly")
            val hourly: List<HourlyCondition>?
        ) {
            // Holds the rise and set times as text exactly as received, so any sorting or
            // arithmetic on them needs parsing elsewhere. Moon illumination is the only numeric
            // field here.
            data class Astronomy(
                @SerializedName("sunrise")
                val sunrise: String?,
                @SerializedName("sunset")
                val sunset: String?,
                @SerializedName("moonrise")
                val moonrise: String?,
                @SerializedName("moonset")
                val moonset: String?,
                @SerializedName("moon_phase")
                val moonPhase: String?,
                @SerializedName("moon_illumination")
                val moonIllumination: Float?
            )

            // Holds one forecast slot inside a day. Some keys share names with CurrentCondition
            // but are declared with different types, for example humidity and pressure are Int
            // here and Float there. The two classes cannot be swapped or merged without checking
            // each field. The chanceof… fields are read as plain Int values with no range enforced
            // here.
            data class HourlyCondition(
                @SerializedName("time")
                val time: Int?,
                @SerializedName("tempC")
                val temperatureCelsius: Int?,
                @SerializedName("tempF")
                val temperatureFahrenheit: Int?,
                @SerializedName("windspeedMiles")
                val windSpeedMph: Int?,
                @SerializedName("windspeedKmph")
                val windSpeedKph: Int?,
                @SerializedName("windspeedKnots")
                val windSpeedKnots: Int?,
                @SerializedName("windspeedMeterSec")
                val windSpeedMetersPS: Int?,
                @SerializedName("winddirDegree")
                val windDirectionDegree: Int?,
                @SerializedName("winddir16Point")
                val windDirection16Point: String?,
                @SerializedName("weatherCode")
                val weatherCode: Int?,
                @SerializedName("weatherIconUrl")
                val weatherIconUrl: List<WeatherIconUrl>?,
                @SerializedName("precipMM")
                val precipitationMM: Float?,
                @SerializedName("precipInches")
                val precipitationInches: Float?,
                @SerializedName("humidity")
                val humidity: Int?,
                @SerializedName("visibility")
                val visibilityKilometers: Int?,
                @SerializedName("pressure")
                val pressureMillibars: Int?,
                @SerializedName("cloudcover")
                val cloudCover: Int?,
                @SerializedName("HeatIndexC")
                val heatIndexCelsius: Int?,
                @SerializedName("HeatIndexF")
                val heatIndexFahrenheit: Int?,
                @SerializedName("DewPointC")
                val dewPointCelsius: Int?,
                @SerializedName("DewPointF")
                val dewPointFahrenheit: Int?,
                @SerializedName("WindChillC")
                val windChillCelsius: Int?,
                @SerializedName("WindChillF")
                val windChillFahrenheit: Int?,
                @SerializedName("WindGustMiles")
                val windGustMph: Int?,
                @SerializedName("WindGustKmph")
                val windGustKph: Int?,
                @SerializedName("FeelsLikeC")
                val feelsLikeCelsius: Int?,
                @SerializedName("FeelsLikeF")
                val feelsLikeFahrenheit: Int?,
                @SerializedName("chanceofrain")
                val chanceOfRain: Int?,
                @SerializedName("chanceofremdry")
                val chanceOfRemDry: Int?,
                @SerializedName("chanceofwindy")
                val chanceOfWindy: Int?,
                @SerializedName("chanceofovercast")
                val chanceOfOvercast: Int?,
                @SerializedName("chanceofsunshine")
                val chanceOfSunshine: Int?,
                @SerializedName("chanceoffrost")
                val chanceOfFrost: Int?,
                @SerializedName("chanceofhightemp")
                val chanceOfHighTemperature: Int?,
                @SerializedName("chanceoffog")
                val chanceOfFog: Int?,
                @SerializedName("chanceofsnow")
                val chanceOfSnow: Int?,
                @SerializedName("chanceofthunder")
                val chanceOfThunder: Int?,
                @SerializedName("uvIndex")
                val uvIndex: Int?
            )
        }

        /**
         * Is declared at the Data level so that CurrentCondition and HourlyCondition can both
         * refer to it by its simple name. Each entry carries one icon address string in value.
         */
        data class WeatherIconUrl(
            @SerializedName("value")
            val value: String?
        )
    }
}
