/*
 * Carries weather data from hand-built service JSON through the app's parsing and mapping into
 * forecast view data. serviceResponse writes five days of 24 hourly entries in the JVM's default
 * time zone, WeatherResponseMapperImpl turns the parsed response into WeatherData for a fixed
 * place, and the mapper from WeatherFragmentModule formats it for a given time and hour in metric
 * or imperial units. The tests check day counts, which temperatures are picked, daylight length,
 * wind direction across north and rain converted to inches.
 */
package eu.eldenia.app.feature.weather

import app.device4.UuidIdProvider
import app.location2.DateFormatter2
import app.location2.PreferencesStore
import app.location2.ResourceProvider2
import com.google.gson.GsonBuilder
import eu.eldenia.app.api.weather.WeatherResponse
import eu.eldenia.app.feature.weather.di.WeatherFragmentModule
import eu.eldenia.app.feature.weather.repository.UserWeatherPreferenceRepository
import eu.eldenia.app.feature.weather.repository.datasource.weather.remote.WeatherResponseMapperImpl
import eu.eldenia.core.enums.Units
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The weather job from the service's JSON to what the forecast screen shows: the response parsed
 * as the app's Retrofit converter does (plain Gson), mapped to WeatherData, then to the forecast's
 * view data by the mapper that WeatherFragmentModule builds.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherForecastMappingTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Clock settings with a fixed "dd.MM.yyyy" token that report enabled; the setters ignore their
     * input and the flow emits nothing.
     */
    private val clockSettings = object : PreferencesStore {
        override fun getPreferences(): Flow<*> = emptyFlow<Any>()
        override fun getToken(): String = "dd.MM.yyyy"
        override fun isEnabled(): Boolean = true
        override fun setEnabled(enabled: Boolean) = Unit
        override fun setToken(token: String) = Unit
    }

    /**
     * Both preference objects answer English; only the units differ.
     */
    private val metric = object : UserWeatherPreferenceRepository {
        override fun getLanguage(): String = "en"
        override fun getUnits(): Units = Units.METRIC
    }

    private val imperial = object : UserWeatherPreferenceRepository {
        override fun getLanguage(): String = "en"
        override fun getUnits(): Units = Units.IMPERIAL
    }

    /**
     * Its placeId is what the view data is later expected to carry.
     */
    private val place = Place(
        id = "place-1", placeId = 593116L, shortTitle = "Vilnius", longTitle = "Vilnius, Lithuania",
        geocodedLocation = null, latitude = 54.69, longitude = 25.28,
        createdAt = 0L, updatedAt = 0L, isFavorite = false,
    )

    /**
     * The service's five days from [start], parsed as the app's converter does: each hour 0.5 mm of
     * rain and the wind from [windDirection] of that hour.
     */
    private fun serviceResponse(start: Calendar, windDirection: (Int) -> Int = { 90 }): WeatherResponse {
        // Locale.ROOT keeps the date digits ASCII whatever the JVM's default locale.
        val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
        // For day offset d and hour h, tempC is 10 + h + d, so day 0 runs from 10 to 33 °C and day
        // 1 from 11 to 34; time is h * 100, so 9:00 is "900", and tempF ignores the offset.
        val days = (0 until 5).joinToString(",") { offset ->
            val date = (start.clone() as Calendar).apply { add(Calendar.DATE, offset) }
            val hours = (0 until 24).joinToString(",") { hour ->
                """{"time":"${hour * 100}","tempC":"${10 + hour + offset}","tempF":"${50 + hour}",
                   "weatherCode":"113","windspeedKmph":"18","winddirDegree":"${windDirection(hour)}",
                   "humidity":"60","pressure":"1015","precipMM":"0.5","visibility":"10","cloudcover":"25",
                   "FeelsLikeC":"${8 + hour}","chanceofrain":"40","uvIndex":"3"}"""
            }
            """{"date":"${dayFormat.format(date.time)}","sunHour":"11.5",
               "astronomy":[{"sunrise":"05:30 AM","sunset":"08:45 PM","moonrise":"10:00 PM",
                             "moonset":"06:00 AM","moon_phase":"Full Moon"}],
               "hourly":[$hours]}"""
        }
        // The default zone id is used so the parsed times line up with the Calendar start, which
        // is also built in the JVM's default zone.
        val json = """{"data":{"weather":[$days],"time_zone":[{"zone":"${TimeZone.getDefault().id}"}]}}"""
        // Plain Gson with no extra adapters, as the class comment describes for the app's
        // converter.
        return GsonBuilder().create().fromJson(json, WeatherResponse::class.java)
    }

    /** The forecast's mapper as WeatherFragmentModule builds it, in the units of [preferences]. */
    private fun mapper(preferences: UserWeatherPreferenceRepository) =
        WeatherFragmentModule.provideWeatherDataViewMapper(
            Dispatchers.Unconfined,
            ForecastTextProviderImpl(context),
            WeatherDateAndTimeFormatter(DateFormatter2(clockSettings)),
            preferences,
            ResourceProvider2(context),
        )

    @Test
    fun serviceResponseBecomesFiveForecastDaysInTheUsersUnits() = runBlocking {
        // set leaves the current milliseconds in place, so start is 9:00 plus a few ms; the hour
        // is also passed to the mapper as 9.
        val start = Calendar.getInstance().apply { set(2026, Calendar.JUNE, 1, 9, 0, 0) }
        val weatherData = WeatherResponseMapperImpl(UuidIdProvider()).toWeatherData(serviceResponse(start), place)
        // At hour 9 on day 0 tempC is 10 + 9 + 0 = 19, the current temperature expected for today.
        val viewData = mapper(metric).toViewData(weatherData, start.time, 9)

        assertEquals(593116L, viewData.placeId)
        assertEquals(5, viewData.dayForecastList.size)
        assertEquals(5, viewData.daySummaryList.size)
        val today = viewData.dayForecastList.first()
        // The first day reads the start hour (9:00, 19 °C); later days show their warmest hour.
        assertEquals(19f, today.currentTemperature.value)
        // Day 1's warmest hour is 23:00, at 10 + 23 + 1 = 34 °C.
        assertEquals(34f, viewData.dayForecastList[1].currentTemperature.value)
        assertEquals("Vilnius", today.location)
        // Sunrise at 05:30 AM to sunset at 08:45 PM is 15 h 15 min.
        assertEquals("15:15", today.daylightDuration)
        assertTrue(today.temperature.values.isNotEmpty())
        assertEquals(weatherData.dailyForecast.first().id, today.dayId)
        val summary = viewData.daySummaryList.first()
        assertEquals(today.dayId, summary.dayId)
        // Every hour's wind comes from the default 90 degrees.
        assertEquals(90, summary.windDirectionDegree)
        // Day 0 peaks at 10 + 23 = 33 and bottoms at 10 + 0 = 10; startsWith leaves the unit
        // suffix unchecked, and the message shows the actual text on failure.
        assertTrue(summary.maxTemperature, summary.maxTemperature.startsWith("33"))
        assertTrue(summary.minTemperature, summary.minTemperature.startsWith("10"))
        assertEquals("%", summary.humidityUnits)
    }

    /** Winds from either side of north, and 0.5 mm of rain an hour shown in inches. */
    @Test
    fun aDayOfWindsAroundNorthShowsNorthAndItsRainInHundredthsOfAnInch() = runBlocking {
        val start = Calendar.getInstance().apply { set(2026, Calendar.JUNE, 1, 9, 0, 0) }
        // Even hours blow from 350 and odd hours from 10, twelve of each, 20 degrees apart across
        // north; the plain arithmetic mean would be 180, yet 0 is expected.
        val response = serviceResponse(start) { hour -> if (hour % 2 == 0) 350 else 10 }
        val weatherData = WeatherResponseMapperImpl(UuidIdProvider()).toWeatherData(response, place)
        val summary = mapper(imperial).toViewData(weatherData, start.time, 9).daySummaryList.first()

        assertEquals(0, summary.windDirectionDegree)
        // 0.5 mm is 0.5 / 25.4 ≈ 0.0197 in, shown to two decimals as 0.02, which matches one
        // hour's rain rather than the day's 12 mm.
        assertEquals("0.02", summary.precipitation)
    }
}
