package eu.eldenia.app.scan.live

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.os.SystemClock
import android.preference.PreferenceManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import eu.eldenia.app.quicksettings.live.domain.entity.LiveScanQuickSettings
import json.adapter.JsonConverter
import androidx.lifecycle.ViewModelProvider
import app.agreement.data.AuthenticationRepository
import app.auth.NativeLogin
import app.auth.NativeRegistration
import app.calriria.SonarAddressSetting
import app.di.inject.MainScreenViewModel
import app.display2.MapTypeMapper
import app.display2.ScanMode
import app.prefs.AppPreferences
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.feature.connection.firmwareupdate.FirmwareUpgradeFragment
import eu.eldenia.fishdeeper.R
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowWifiInfo
import standin.sonar.SonarStandIn
import testing.WebServicesAtStart

/**
 * The live scan on the stand-in sonar's Wi-Fi: the firmware upgrade that the sonar's SDK starts
 * when the app holds a newer firmware than the sonar runs, and the distance from the phone to the
 * sonar. Each test starts the sonar stand-in on port 50007.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SonarApplication::class)
class MainScreenSonarTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val webServices = WebServicesAtStart()
    }

    /**
     * Issue 22: the app holds firmware 00.07 for the PRO+ 2 and this sonar runs 00.05, so the
     * sonar's SDK starts the upgrade and the main screen opens the upgrade screen. The app ships
     * no firmware image, so the transfer fails (nothing reaches the sonar) and the screen goes.
     */
    @Test
    fun aSonarWithOlderFirmwareThanTheAppsOpensTheUpgradeScreenUntilTheUpgradeFails() {
        val sonar = SonarStandIn(device = mapOf("FirmwareVersion" to "00.05")).start()
        onTheSonarsWifi(sonar) { activity, _ ->
            val opened = mutableListOf<Fragment>()
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                    if (f is FirmwareUpgradeFragment) opened += f
                }
            }, false)
            val upgrade = { activity.supportFragmentManager.findFragmentByTag(FirmwareUpgradeFragment.TAG) }
            waitFor { opened.isNotEmpty() && upgrade() == null }
            assertTrue(opened.isNotEmpty())
            assertNull(upgrade())
            assertTrue(sonar.received.none { it.startsWith("FIRMWARE") })
        }
    }

    /**
     * Onshore, with the phone's location allowed and the quick settings' distance switch on (its
     * default), the live scan's header shows how far the phone (55.6 m south of it, 3 m accurate)
     * is from the sonar (its GPS fix at HDOP 1): 55 m, within 5 m. The sonar runs newer firmware
     * than the app holds, so no upgrade screen opens. The switch turned off, the distance goes.
     */
    @Test
    fun onshoreTheLiveScanShowsTheDistanceFromThePhoneToTheSonar() {
        val sonar = SonarStandIn(positionAt = { 54.0005 to 25.0 }).start()
        val app = RuntimeEnvironment.getApplication()
        AppPreferences.setSonarMode(app, MapTypeMapper.toOrdinal(ScanMode.Onshore))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        onTheSonarsWifi(sonar) { activity, main ->
            val distance = { main.scanScreenState.value.headerState.distanceToSonarState }
            waitFor {
                locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                    latitude = 54.0
                    longitude = 25.0
                    accuracy = 3f
                    time = System.currentTimeMillis()
                    elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                })
                distance().distanceValue == "55"
            }
            assertEquals("55", distance().distanceValue)
            assertTrue(distance().visible)
            assertEquals(activity.getString(R.string.header_distance_to_sonar_result_distance_with_accuracy, "5", "m"), distance().distanceSubValue)
            assertNull(activity.supportFragmentManager.findFragmentByTag(FirmwareUpgradeFragment.TAG))

            // the quick settings, as the app keeps them
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("_key_live_scan_quick_settings_", JsonConverter().toJson(LiveScanQuickSettings(isShowDistanceToSonarOn = false)))
                .commit()
            waitFor { !distance().visible }
            assertFalse(distance().visible)
        }
    }

    /** The main screen of a signed-in user whose phone is on the sonar's Wi-Fi, the app pointed at [sonar]. */
    private fun onTheSonarsWifi(sonar: SonarStandIn, check: (MainScreenActivity, MainScreenViewModel) -> Unit) {
        System.setProperty(SonarAddressSetting.PROPERTY, "127.0.0.1")
        try {
            val app = RuntimeEnvironment.getApplication() as SonarApplication
            val users = app.userRepository as AuthenticationRepository
            runBlocking {
                users.setStatus(NativeRegistration("Pia", "pike@example.com", "long-pass-1", Locale.UK, emptyList()))
                users.updateStatus(NativeLogin("pike@example.com", "long-pass-1"))
            }
            val wifiManager = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifiManager.isWifiEnabled = true
            shadowOf(wifiManager).setConnectionInfo(ShadowWifiInfo.newInstance().also {
                shadowOf(it).setSSID("\"Sonarix PRO+2 AB12\"")
                shadowOf(it).setBSSID("aa:bb:cc:dd:ee:ff")
            })
            val controller = Robolectric.buildActivity(MainScreenActivity::class.java, MainScreenActivity.createIntent(app)).setup()
            val activity = controller.get()
            shadowOf(Looper.getMainLooper()).idle()
            val main = ViewModelProvider(activity.viewModelStore, ViewModelProvider.NewInstanceFactory())[MainScreenViewModel::class.java]
            // Android tells each new network callback of the network that the phone is on: the sonar's.
            val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
            val told = mutableSetOf<ConnectivityManager.NetworkCallback>()
            tellNetworks = { connectivity.networkCallbacks.filter { told.add(it) }.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) } }
            try {
                check(activity, main)
            } finally {
                controller.pause().stop().destroy()
                // the screen's compositions' last frames
                repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
            }
        } finally {
            tellNetworks = {}
            System.clearProperty(SonarAddressSetting.PROPERTY)
            sonar.close()
        }
    }

    private var tellNetworks: () -> Unit = {}

    /** Runs the main looper (and tells new network callbacks of the sonar's network) until [done], for up to 20 s. */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            tellNetworks()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
