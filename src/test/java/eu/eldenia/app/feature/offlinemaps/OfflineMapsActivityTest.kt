package eu.eldenia.app.feature.offlinemaps

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import app.device2.NetworkState
import app.device4.DeviceUuidSource
import app.injection2.MapPackagesInjectors
import app.injection2.PremiumInjectors
import app.storage.DeviceTypeDetector
import connectivity.WifiMonitor
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import eu.eldenia.fishdeeper.R
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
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

    @Test
    fun offlineWithNoPackagesTheScreenShowsItsEmptyPlaceholder() {
        val controller = Robolectric.buildActivity(OfflineMapsActivity::class.java)
        controller.get().setTheme(R.style.Theme_FeiSki)
        val activity = controller.setup().get()
        val deadline = System.currentTimeMillis() + 20_000
        while (activity.findViewById<View>(R.id.emptyPlaceholder)?.visibility != View.VISIBLE &&
            System.currentTimeMillis() < deadline
        ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(50)
        }

        assertEquals(activity.getString(R.string.navigation_offline_maps), activity.supportActionBar?.title)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyPlaceholder)?.visibility)
    }
}
