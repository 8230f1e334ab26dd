package eu.eldenia.app.feature.weather

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.network2.BaseUrlSetting
import androidx.appcompat.widget.SearchView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import eu.eldenia.app.feature.weather.forecast.WeatherFragment
import eu.eldenia.app.feature.weather.places.PlacesFragment
import eu.eldenia.app.feature.weather.search.PlacesSearchFragment
import eu.eldenia.fishdeeper.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.web.WebServicesStandIn
import java.time.Duration

/** The weather screen, opened as the app opens it: injected through the application's component. */
@RunWith(RobolectricTestRunner::class)
class WeatherActivityTest {

    @After
    fun clearBaseUrl() {
        System.clearProperty(BaseUrlSetting.PROPERTY)
    }

    /** The web calls go to [baseUrl]: by default a closed port on this machine (no weather or places service). */
    private fun openForecast(baseUrl: String = "http://localhost:9"): WeatherActivity {
        System.setProperty(BaseUrlSetting.PROPERTY, baseUrl)
        val intent = WeatherActivity.newIntent(RuntimeEnvironment.getApplication(), showSearchOption = true)
        val activity = Robolectric.buildActivity(WeatherActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun shown(activity: WeatherActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** Runs the main looper on (the places load and the search's web call end on other threads) until [done]. */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue("not done in 10 s", done())
    }

    /**
     * From the start, at the phone's last known location: the place that the places service's reverse
     * lookup names (saved, then read back for the forecast) and its forecast days from the weather service.
     */
    @Test
    fun theForecastShowsThePhonesPlaceAndItsDaysFromTheWebServices() {
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 54.70
            longitude = 25.30
            accuracy = 10f
            time = System.currentTimeMillis()
        }
        shadowOf(application.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        WebServicesStandIn().start().use { server ->
            val view = shown(openForecast(server.address))!!.requireView()
            idleUntil { view.requireViewById<TextView>(R.id.locationTextView).text.toString() == "Lake Plain" }
            val days = view.requireViewById<ViewGroup>(R.id.day_pickers_container).children.take(5)
                .map { it.requireViewById<TextView>(R.id.dayMaxTemperatureTextView).text.toString() }.toList()
            // weather.json's three days of Lake Plain, then its first two again.
            assertEquals(listOf("13°", "11°", "9°", "13°", "11°"), days)
        }
    }

    @Test
    fun opensOnTheForecastWithNoServer() {
        val shown = shown(openForecast())
        assertTrue("shown: $shown", shown is WeatherFragment)
        assertNotNull((shown as WeatherFragment).view)
    }

    /** The graph's placeholder (nothing in the app navigates to it): with no known location it opens the places. */
    @Test
    fun thePlaceholderWithNoKnownLocationOpensThePlaces() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
        )
        val activity = openForecast()
        val navController = NavHostFragment.findNavController(shown(activity)!!)
        navController.navigate(R.id.placeholder)
        idleUntil { runCatching { navController.getBackStackEntry(R.id.placesFragment) }.isSuccess }
        // With no saved or recent places, the places screen may have opened the search over itself.
        val shown = shown(activity)
        assertTrue("shown: $shown", shown is PlacesFragment || shown is PlacesSearchFragment)
    }

    @Test
    fun theSearchItemOpensTheSavedPlaces() {
        val activity = openForecast()
        val forecast = shown(activity) as WeatherFragment
        forecast.onOptionsItemSelected(RoboMenuItem(R.id.menuItemSearch))
        shadowOf(Looper.getMainLooper()).idle()
        // The places screen is on the stack; with no saved or recent places it opens the search over
        // itself once they have loaded (on another thread), so either may be shown by now.
        assertNotNull(NavHostFragment.findNavController(forecast).getBackStackEntry(R.id.placesFragment))
        val shown = shown(activity)
        assertTrue("shown: $shown", shown is PlacesFragment || shown is PlacesSearchFragment)
    }

    @Test
    fun theSearchFindsPlacesOnTheWebServicesAndOpensAPlacesForecast() {
        WebServicesStandIn().start().use { server ->
            val activity = openForecast(server.address)
            (shown(activity) as WeatherFragment).onOptionsItemSelected(RoboMenuItem(R.id.menuItemSearch))
            // With no saved or recent places, the places screen opens the search.
            idleUntil { shown(activity) is PlacesSearchFragment }
            val search = shown(activity)!!
            // A validated network (the screen watches for one from its opening on): the search takes
            // no query without one.
            val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
            val capabilities = ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
            shadowOf(connectivity).networkCallbacks.forEach {
                it.onCapabilitiesChanged(ShadowNetwork.newInstance(1), capabilities)
            }
            shadowOf(Looper.getMainLooper()).idle()
            search.requireView().requireViewById<SearchView>(R.id.searchViewSearchPlaces).setQuery("lowlands", false)
            val list = search.requireView().requireViewById<RecyclerView>(R.id.recyclerView)
            idleUntil { list.childCount >= 2 }
            val titles = (0 until list.childCount).map {
                list.getChildAt(it).requireViewById<TextView>(R.id.title).text.toString()
            }
            assertEquals(listOf("Still Pond, Lowlands", "Millbrook, Lowlands"), titles)

            // A found place opens its forecast.
            list.getChildAt(1).performClick()
            idleUntil { shown(activity) is WeatherFragment }
        }
    }
}
