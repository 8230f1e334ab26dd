/*
 * Stand-in for the weather forecast service (part of WebServicesStandIn, stubs/standin/web): the
 * forecast call ".../weather.ashx?q=LAT,LNG&num_of_days=N&tp=HOURS&showlocaltime=yes", which only
 * the real service can answer. The places and their weather, a few days each, come from
 * weather.json beside this file; the answer is the forecast of the place nearest to q, its days
 * dated from today in the place's time zone (the file's days over again when more are asked), each
 * day's hours every tp hours (3 when not given) worked out from the day's lowest and highest
 * temperature, wind, rain and humidity. It gives no current conditions. A q that is no location,
 * or one farther than REACH_KM from every place, gets the service's error: a "data" with an
 * "error" list.
 */
package standin.web

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.io.File
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.cos
import kotlin.math.roundToInt

class WeatherStandIn(file: File) {

    private val places: List<JsonObject> = Json.parseToJsonElement(file.readText()).jsonArray.map { it.jsonObject }

    /** The answer to a forecast call with these query values (q, num_of_days, tp, showlocaltime). */
    fun forecast(query: Map<String, String>): JsonObject {
        val location = query["q"]?.split(',')?.mapNotNull { it.trim().toDoubleOrNull() }?.takeIf { it.size == 2 }
        val place = location?.let { (lat, lng) ->
            places.minByOrNull { kilometresBetween(lat, lng, it.number("lat"), it.number("lon")) }
                ?.takeIf { kilometresBetween(lat, lng, it.number("lat"), it.number("lon")) <= REACH_KM }
        } ?: return buildJsonObject {
            putJsonObject("data") { putJsonArray("error") { addJsonObject { put("msg", "No weather location near '${query["q"]}'") } } }
        }
        val zone = ZoneId.of(place.getValue("zone").jsonPrimitive.content)
        val days = place.getValue("days").jsonArray.map { it.jsonObject }
        val step = query["tp"]?.toIntOrNull()?.takeIf { it in 1..24 } ?: 3
        val today = LocalDate.now(zone)
        return buildJsonObject {
            putJsonObject("data") {
                if (query["showlocaltime"] == "yes") putJsonArray("time_zone") {
                    val now = ZonedDateTime.now(zone)
                    addJsonObject {
                        put("localTime", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")))
                        put("utcOffset", now.offset.totalSeconds / 3600.0)
                        put("zone", zone.id)
                    }
                }
                putJsonArray("weather") {
                    repeat(query["num_of_days"]?.toIntOrNull() ?: days.size) { index ->
                        add(day(today.plusDays(index.toLong()), days[index % days.size], step))
                    }
                }
            }
        }
    }

    private fun day(date: LocalDate, day: JsonObject, step: Int): JsonObject {
        val min = day.number("mintempC")
        val max = day.number("maxtempC")
        val time = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)
        val daylight = (LocalTime.parse(day.text("sunset"), time).toSecondOfDay() -
            LocalTime.parse(day.text("sunrise"), time).toSecondOfDay()) / 3600.0
        return buildJsonObject {
            put("date", date.toString())
            putJsonArray("astronomy") {
                addJsonObject { listOf("sunrise", "sunset", "moonrise", "moonset", "moon_phase").forEach { put(it, day.text(it)) } }
            }
            put("maxtempC", max.roundToInt())
            put("maxtempF", fahrenheit(max))
            put("mintempC", min.roundToInt())
            put("mintempF", fahrenheit(min))
            put("sunHour", (daylight * (100 - day.number("cloudcover")) / 10).roundToInt() / 10.0)
            put("uvIndex", day.number("uvIndex").roundToInt())
            putJsonArray("hourly") { (0 until 24 step step).forEach { add(hour(it, day, min, max, step)) } }
        }
    }

    /** The hour [hour] of [day]: warmest, windiest and driest at 15:00, coolest at 3:00; its share of the day's rain. */
    private fun hour(hour: Int, day: JsonObject, min: Double, max: Double, step: Int): JsonObject {
        val warmth = cos(2 * Math.PI * (hour - 15) / 24)
        val celsius = (min + max) / 2 + (max - min) / 2 * warmth
        val kmph = day.number("windspeedKmph") * (1 + warmth / 5)
        val feelsLike = if (celsius <= 10 && kmph > 4.8) {
            // The wind chill of air at that temperature and wind speed.
            val wind = Math.pow(kmph, 0.16)
            13.12 + 0.6215 * celsius - 11.37 * wind + 0.3965 * celsius * wind
        } else {
            celsius
        }
        val rain = day.number("precipMM") * step / 24
        return buildJsonObject {
            put("time", hour * 100)
            put("tempC", celsius.roundToInt())
            put("tempF", fahrenheit(celsius))
            put("FeelsLikeC", feelsLike.roundToInt())
            put("FeelsLikeF", fahrenheit(feelsLike))
            put("windspeedKmph", kmph.roundToInt())
            put("windspeedMiles", (kmph / 1.609344).roundToInt())
            put("windspeedKnots", (kmph / 1.852).roundToInt())
            put("windspeedMeterSec", (kmph / 3.6).roundToInt())
            put("winddirDegree", day.number("winddirDegree").roundToInt())
            put("weatherCode", day.number("weatherCode").roundToInt())
            put("precipMM", (rain * 10).roundToInt() / 10f)
            put("precipInches", (rain / 25.4 * 100).roundToInt() / 100f)
            put("chanceofrain", day.number("chanceofrain").roundToInt())
            put("chanceofsnow", if (celsius < 1) day.number("chanceofrain").roundToInt() else 0)
            put("humidity", (day.number("humidity") - 10 * warmth).roundToInt().coerceIn(0, 100))
            put("pressure", day.number("pressure").roundToInt())
            put("visibility", day.number("visibility").roundToInt())
            put("cloudcover", day.number("cloudcover").roundToInt())
            put("uvIndex", if (hour in 6..18) day.number("uvIndex").roundToInt() else 0)
        }
    }

    private fun fahrenheit(celsius: Double) = (celsius * 9 / 5 + 32).roundToInt()

    private fun JsonObject.number(key: String) = getValue(key).jsonPrimitive.double

    private fun JsonObject.text(key: String) = getValue(key).jsonPrimitive.content

    private companion object {
        /** How far from a place, in kilometres, its forecast still answers. */
        const val REACH_KM = 100.0
    }
}
