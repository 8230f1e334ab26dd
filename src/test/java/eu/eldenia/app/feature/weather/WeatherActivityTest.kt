package eu.eldenia.app.feature.weather

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.network2.BaseUrlSetting
import eu.eldenia.app.feature.weather.forecast.WeatherFragment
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

/** The weather screen, opened as the app opens it: injected through the application's component. */
@RunWith(RobolectricTestRunner::class)
class WeatherActivityTest {

    @After
    fun clearBaseUrl() {
        System.clearProperty(BaseUrlSetting.PROPERTY)
    }

    @Test
    fun opensOnTheForecastWithNoServer() {
        // No weather or places service here: the web calls go to a closed port on this machine.
        System.setProperty(BaseUrlSetting.PROPERTY, "http://localhost:9")
        val intent = WeatherActivity.newIntent(RuntimeEnvironment.getApplication(), showSearchOption = true)
        val activity = Robolectric.buildActivity(WeatherActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val shown = navHost.childFragmentManager.primaryNavigationFragment
        assertTrue("shown: $shown", shown is WeatherFragment)
        assertNotNull((shown as WeatherFragment).view)
    }
}
