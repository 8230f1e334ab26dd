package eu.eldenia.app.feature.weather

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.network2.BaseUrlSetting
import androidx.appcompat.widget.SearchView
import eu.eldenia.app.feature.weather.forecast.WeatherFragment
import eu.eldenia.app.feature.weather.places.PlacesFragment
import eu.eldenia.fishdeeper.R
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** The weather screen, opened as the app opens it: injected through the application's component. */
@RunWith(RobolectricTestRunner::class)
class WeatherActivityTest {

    @After
    fun clearBaseUrl() {
        System.clearProperty(BaseUrlSetting.PROPERTY)
    }

    private fun openForecast(): WeatherActivity {
        // No weather or places service here: the web calls go to a closed port on this machine.
        System.setProperty(BaseUrlSetting.PROPERTY, "http://localhost:9")
        val intent = WeatherActivity.newIntent(RuntimeEnvironment.getApplication(), showSearchOption = true)
        val activity = Robolectric.buildActivity(WeatherActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun shown(activity: WeatherActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    @Test
    fun opensOnTheForecastWithNoServer() {
        val shown = shown(openForecast())
        assertTrue("shown: $shown", shown is WeatherFragment)
        assertNotNull((shown as WeatherFragment).view)
    }

    @Test
    fun theSearchItemOpensTheSavedPlaces() {
        val activity = openForecast()
        (shown(activity) as WeatherFragment).onOptionsItemSelected(RoboMenuItem(R.id.menuItemSearch))
        shadowOf(Looper.getMainLooper()).idle()
        val places = shown(activity)
        assertTrue("shown: $places", places is PlacesFragment)
        val searchView = places!!.requireView().requireViewById<SearchView>(R.id.searchViewWeather)
        assertTrue(searchView.isShown)
    }
}
