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
import android.widget.ProgressBar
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
     * The app holds firmware 00.07 for the PRO+ 2 and this sonar runs 00.03, so the
     * sonar's SDK starts the upgrade and the main screen opens the upgrade screen. The app's image
     * (the stand-in's, from the app's assets) goes to the sonar line by line, the screen's progress
     * rising as the sonar takes them; at the image's end the screen waits for the sonar's restart,
     * and closes. The sonar runs 00.07 then, which the app reads, and no upgrade opens again.
     */
    @Test
    fun aSonarWithOlderFirmwareThanTheAppsIsUpgradedToTheAppsFirmware() {
        val sonar = SonarStandIn(device = mapOf("FirmwareVersion" to "00.03")).start()
        onTheSonarsWifi(sonar) {
            val opened = mutableListOf<Fragment>()
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                    if (f is FirmwareUpgradeFragment) opened += f
                }
            }, false)
            val upgrade = { activity.supportFragmentManager.findFragmentByTag(FirmwareUpgradeFragment.TAG) }
            // the upgrade screen's progress each frame while it is open, and whether it waits for the sonar
            val shown = mutableListOf<Pair<Int, Boolean>>()
            val firmware = { main.scanScreenState.value.realtimeDeviceOrNull?.fwVersion }
            waitFor {
                upgrade()?.view?.findViewById<ProgressBar>(R.id.firmwareUpgradeProgress)?.let { shown += it.progress to it.isIndeterminate }
                firmware() == "00.07"
            }
            // 20 frames more: the sonar's SDK, the sonar back on 00.07, starts no upgrade again
            var frames = 0
            waitFor { ++frames > 20 }
            assertEquals("00.07", firmware())
            assertEquals(1, opened.size)
            assertNull(upgrade())
            val progress = shown.filter { !it.second }.map { it.first }.distinct()
            assertTrue(shown.toString(), progress.size > 1 && progress.first() == 0 && progress == progress.sorted())
            assertTrue(shown.toString(), shown.last().second)
            val lines = sonar.received.filter { it.startsWith("FIRMWARE") }
            assertEquals("FIRMWARE_END 7", lines.last())
            val image = lines.dropLast(1).joinToString("") { it.removePrefix("FIRMWARE ") }.chunked(2).map { it.toInt(16).toByte() }
            assertEquals(activity.assets.open("firmware/firmware_pro2.bin").use { it.readBytes() }.toList(), image)
        }
    }

    /**
     * On the stand-in sonar's Wi-Fi (bottom at 7.5 m) the live screen draws the header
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
