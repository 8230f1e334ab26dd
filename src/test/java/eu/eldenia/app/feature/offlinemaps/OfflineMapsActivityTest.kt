package eu.eldenia.app.feature.offlinemaps

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.device2.NetworkState
import app.device4.DeviceUuidSource
import app.injection2.MapPackagesInjectors
import app.injection2.PremiumInjectors
import app.storage.DeviceTypeDetector
import connectivity.WifiMonitor
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.feature.offlinemaps.navigation.OfflineMapsNavigationFragment
import eu.eldenia.app.splash.SplashActivity
import eu.eldenia.fishdeeper.R
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import testing.WebServicesAtStart
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = OfflineMapsActivityTest.InjectingApp::class)
class OfflineMapsActivityTest {

    /** Injects the screen with the app's injectors, offline. */
    class InjectingApp : Application(), HasAndroidInjector {
        override fun androidInjector() = AndroidInjector<Any> {
            val connectivity = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            shadowOf(connectivity).setActiveNetworkInfo(null)
            val network = NetworkState(
                connectivity,
                getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager,
                WifiMonitor(connectivity, getSystemService(Context.WIFI_SERVICE) as WifiManager),
                DeviceTypeDetector(),
            )
            val manager = MapPackagesInjectors.mapPackagesManager(this, OkHttpClient(), DeviceUuidSource { UUID(0, 3) })
            PremiumInjectors.inject(it as OfflineMapsActivity, manager, network)
        }
    }

    companion object {
        /** The app's start reaches its web services (the map packages' too) on the stand-in. */
        @get:ClassRule
        @JvmStatic
        val webServices = WebServicesAtStart()
    }

    /** The first text of each of the list's rows as they are drawn, in order. */
    private fun rows(list: RecyclerView): List<String?> =
        (0 until list.childCount).map { firstText(list.getChildAt(it)) }

    private fun firstText(view: View): String? = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstText(view.getChildAt(it)) }
        else -> null
    }

    /** Runs the main looper on (the package lists load on other threads) until [done]. */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /**
     * The side menu's offline maps, injected through the application's component: the list of the
     * map engine's server packages (from the web services' stand-in) by continent; a continent opens
     * its countries.
     */
    @Test
    @Config(application = SonarApplication::class)
    fun theMapsListTheContinentsAndAContinentItsCountries() {
        // On a Wi-Fi network that is not the sonar's: the screen fetches the package list.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED,
            ),
        )
        // The app's start (its launcher) starts the map package manager, as on a phone.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleUntil { splash.isFinishing }
        val controller = Robolectric.buildActivity(OfflineMapsActivity::class.java, OfflineMapsActivity.newIntent(splash))
        controller.get().setTheme(R.style.Theme_FeiSki)
        val activity = controller.setup().get()
        val shown = { activity.supportFragmentManager.findFragmentById(R.id.container)!! }
        val list = { shown().requireView().requireViewById<RecyclerView>(R.id.recyclerView) }
        idleUntil { "North America" in rows(list()) }
        assertEquals(listOf("Europe", "North America"), rows(list()).drop(1))

        list().getChildAt(1).performClick()
        idleUntil { shown() is OfflineMapsNavigationFragment && rows(list()).size == 2 }
        assertTrue(shown() is OfflineMapsNavigationFragment)
        assertEquals("Europe", activity.supportActionBar?.title)
        assertEquals(listOf("Latvia", "Lithuania"), rows(list()))
    }

    @Test
    fun offlineWithNoPackagesTheScreenShowsItsEmptyPlaceholder() {
        val controller = Robolectric.buildActivity(OfflineMapsActivity::class.java)
        controller.get().setTheme(R.style.Theme_FeiSki)
        val activity = controller.setup().get()
        idleUntil { activity.findViewById<View>(R.id.emptyPlaceholder)?.visibility == View.VISIBLE }

        assertEquals(activity.getString(R.string.navigation_offline_maps), activity.supportActionBar?.title)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyPlaceholder)?.visibility)
    }
}
