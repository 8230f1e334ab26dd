package eu.eldenia.app.feature.alarm.depth

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.agreement.data.AuthenticationRepository
import app.auth.NativeLogin
import app.auth.NativeRegistration
import app.calriria.SonarAddressSetting
import app.di.factories3.PreferencesModule
import app.di.inject.MainScreenViewModel
import app.livescan.LiveScanRepository
import app.quicksettings.live.QuickSettingsSourceFactory
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.quicksettings.live.domain.entity.LiveScanQuickSettings
import eu.eldenia.app.scan.live.MainScreenActivity
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowWifiInfo
import standin.sonar.SonarStandIn
import testing.WebServicesAtStart

/**
 * The live scan's depth alarm: with the quick settings' alarm on at a least depth of 5 m, the
 * stand-in sonar's readings of 4.26 m raise it on the main screen, with its alert.
 */
@RunWith(RobolectricTestRunner::class)
class LiveScanDepthAlarmTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val webServices = WebServicesAtStart()
    }

    @Test
    fun aReadingShallowerThanTheSetDepthRaisesTheDepthAlarm() {
        val sonar = SonarStandIn(depthAt = { 4.26 }, positionAt = { 54.5 to 25.25 }).start()
        System.setProperty(SonarAddressSetting.PROPERTY, "127.0.0.1")
        try {
            val app = RuntimeEnvironment.getApplication() as SonarApplication
            runBlocking {
                val users = app.userRepository as AuthenticationRepository
                users.setStatus(NativeRegistration("Pia", "pike@example.com", "long-pass-1", Locale.UK, emptyList()))
                users.updateStatus(NativeLogin("pike@example.com", "long-pass-1"))
                LiveScanRepository(QuickSettingsSourceFactory.newInstance(PreferencesModule.provideDefaultPreferences(app)))
                    .saveSettings(LiveScanQuickSettings(isSybeDexOn = true, minDepthEnabled = true, maxDepthEnabled = false, minDepth = 5))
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
            // The phone is on the sonar's Wi-Fi.
            val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
            val told = mutableSetOf<ConnectivityManager.NetworkCallback>()
            val deadline = System.currentTimeMillis() + 20000
            while (main.uiState.value.notification == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                connectivity.networkCallbacks.filter { told.add(it) }.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
                shadowOf(Looper.getMainLooper()).idle()
            }

            val alert = main.uiState.value.notification?.data
            assertTrue(alert.toString(), alert!!.title.contains("min depth reached: 5,"))
            // The screen closes, its compositions' frames run out.
            controller.pause().stop().destroy()
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        } finally {
            System.clearProperty(SonarAddressSetting.PROPERTY)
            sonar.close()
        }
    }
}
