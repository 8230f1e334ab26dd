package eu.eldenia.app.scan.live

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.preference.PreferenceManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import eu.eldenia.app.quicksettings.live.domain.entity.LiveScanQuickSettings
import json.adapter.JsonConverter
import app.display2.MapTypeMapper
import app.display2.ScanMode
import app.prefs.AppPreferences
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.feature.connection.firmwareupdate.FirmwareUpgradeFragment
import eu.eldenia.fishdeeper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.sonar.SonarStandIn
import testing.WebServicesAtStart
import testing.composeRoot
import testing.texts
import android.view.View
import java.text.NumberFormat
import testing.onTheSonarsWifi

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
        onTheSonarsWifi(sonar) {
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
     * Issue 45: on the stand-in sonar's Wi-Fi (bottom at 7.5 m) the live screen draws the header
     * with the sonar's depth and water temperature, in the user's units (metres and Celsius by default).
     */
    @Test
    fun onTheSonarsWifiTheHeaderShowsTheSonarsDepthAndTemperature() {
        val sonar = SonarStandIn(depthAt = { 7.5 }).start()
        onTheSonarsWifi(sonar) {
            val shown = { texts(composeRoot(activity.findViewById<View>(R.id.main_view)!!)!!.semanticsOwner.unmergedRootSemanticsNode) }
            waitFor { "7.5" in shown() }
            val temperature = NumberFormat.getNumberInstance().apply { maximumFractionDigits = 1 }.format(main.scanScreenState.value.realtimeDeviceOrNull!!.temperature)
            val expected = listOf("7.5", "m", temperature, "°C")
            assertTrue(shown().toString(), shown().containsAll(expected))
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
        onTheSonarsWifi(sonar) {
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
}
