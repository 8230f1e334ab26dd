/*
 * Drives RemoteWeatherDataSource against a hand-written WeatherApi whose reply comes from a
 * lambda. It checks which DataSourceError each failure becomes: an IOException thrown by the call
 * becomes NoConnection, while an HTTP 500 and a successful response with a null body both become
 * Unknown. It also checks the location string the source sends, built from the place's latitude
 * and longitude.
 */
package eu.eldenia.app.feature.weather.repository.datasource.weather.remote

import app.device4.UuidIdProvider
import eu.eldenia.app.api.weather.WeatherApi
import eu.eldenia.app.api.weather.WeatherResponse
import eu.eldenia.app.feature.weather.Place
import eu.eldenia.app.feature.weather.repository.datasource.DataSourceError
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import retrofit2.Response
import java.io.IOException

/** How the remote weather source turns the service's failures into the data source's errors. */
class RemoteWeatherDataSourceTest {
    private val place = Place(
        id = "place-1", placeId = 7L, shortTitle = "Lake", longTitle = "Lake", geocodedLocation = null,
        latitude = 54.5, longitude = 25.25, createdAt = 0L, updatedAt = 0L, isFavorite = false,
    )

    /**
     * Keeps the last location argument and returns or throws whatever the lambda gives, so one
     * class covers the thrown, error-status and empty-body cases.
     */
    private class Api(private val answer: () -> Response<WeatherResponse>) : WeatherApi {
        var location: String? = null
        override suspend fun getWeather(
            key: String, format: String, location: String, extra: String?, numOfDays: Int?,
            date: String?, dateFormat: String?, forecast: String?, currentConditions: String?,
            monthlyAverage: String?, dayInformation: String?, includeLocation: String?,
            hourlyInterval: Int?, comments: String?, jsonCallback: String?, showLocalTime: String?,
            showMap: String?, language: String?,
        ): Response<WeatherResponse> {
            this.location = location
            return answer()
        }
    }

    /**
     * Runs one getWeather call and hands back what it threw; the !! fails the test if the call
     * succeeded instead.
     */
    private fun failureOf(api: Api): Throwable = runBlocking {
        runCatching { RemoteWeatherDataSource(api, WeatherResponseMapperImpl(UuidIdProvider())).getWeather(place) }
            .exceptionOrNull()!!
    }

    @Test
    fun failuresBecomeNoConnectionOrUnknown() {
        val offline = Api { throw IOException("no route") }
        assertSame(DataSourceError.NoConnection, failureOf(offline))
        // Latitude 54.5 and longitude 25.25 are joined by a comma, in that order, with no space or
        // padding.
        assertEquals("54.5,25.25", offline.location)
        // assertSame requires the very same error object, not just an equal one.
        assertSame(DataSourceError.Unknown, failureOf(Api { Response.error(500, "".toResponseBody()) }))
        assertSame(DataSourceError.Unknown, failureOf(Api { Response.success(null) }))
    }
}
