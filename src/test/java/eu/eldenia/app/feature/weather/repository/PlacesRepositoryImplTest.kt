package eu.eldenia.app.feature.weather.repository

import app.injection2.SubcomponentFactories
import app.injection2.WeatherInjectors
import app.network2.BaseUrlSetting
import eu.eldenia.app.SonarApplication
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.web.WebServicesStandIn

/** The weather places of a location, as the app's weather screens get them (called from the main thread, as they call). */
@RunWith(RobolectricTestRunner::class)
class PlacesRepositoryImplTest {
    private val application = RuntimeEnvironment.getApplication() as SonarApplication
    private val component = SubcomponentFactories.newFactory().create(application) as SubcomponentFactories

    @After
    fun clearBaseUrl() {
        System.clearProperty(BaseUrlSetting.PROPERTY)
    }

    private fun shortTitle(result: LoadPlaceResult) = (result as LoadPlaceResult.Success).place.shortTitle

    @Test
    fun withThePlacesServiceOutOfReachALocationGetsTheNearestRecentPlace() = runBlocking {
        val places = WebServicesStandIn().start().use { server ->
            System.setProperty(BaseUrlSetting.PROPERTY, server.address)
            WeatherInjectors.placesRepository(component, OkHttpClient(), WeatherInjectors.userPreferences(component)).also {
                // Named by the reverse lookup and kept among the recent places.
                assertEquals("Lake Plain", shortTitle(it.getLocationPlace(54.70, 25.30)))
            }
        }
        // 3.6 km from it, with the service gone: the recent place within 10 km.
        assertEquals("Lake Plain", shortTitle(places.getLocationPlace(54.72, 25.28)))
    }
}
