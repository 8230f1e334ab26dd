package eu.eldenia.app.feature.alarm.fish

import android.content.Context
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Looper
import app.agreement.data.AuthenticationRepository
import app.auth.NativeLogin
import app.auth.NativeRegistration
import app.calriria.SonarAddressSetting
import app.di.factories3.PreferencesModule
import app.display2.FishSize
import app.livescan.LiveScanRepository
import app.quicksettings.live.QuickSettingsSourceFactory
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.quicksettings.live.domain.entity.LiveScanQuickSettings
import eu.eldenia.app.scan.live.MainScreenActivity
import eu.eldenia.fishdeeper.R
import java.time.Duration
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.shadows.util.DataSource
import standin.sonar.SonarStandIn
import testing.WebServicesAtStart

/**
 * The live scan's fish alarm: with the quick settings' fish alarm on for large fish, a large fish
 * that the stand-in sonar marks plays the fish alarm's sound on the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class LiveScanFishAlarmTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val webServices = WebServicesAtStart()
    }

    @Test
    fun aLargeFishUnderTheSonarPlaysTheFishAlarm() {
        val sonar = SonarStandIn(depthAt = { 4.26 }, fishAt = { listOf(2.5 to 3) }).start()
        System.setProperty(SonarAddressSetting.PROPERTY, "127.0.0.1")
        // The sounds' players, as the ringtones make them; each sound lasts a minute here.
        val players = CopyOnWriteArrayList<ShadowMediaPlayer>()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        try {
            val app = RuntimeEnvironment.getApplication() as SonarApplication
            runBlocking {
                val users = app.userRepository as AuthenticationRepository
                users.setStatus(NativeRegistration("Pia", "pike@example.com", "long-pass-1", Locale.UK, emptyList()))
                users.updateStatus(NativeLogin("pike@example.com", "long-pass-1"))
                LiveScanRepository(QuickSettingsSourceFactory.newInstance(PreferencesModule.provideDefaultPreferences(app)))
                    .saveSettings(LiveScanQuickSettings(isFishAlarmOn = true, showFishIcons = true, fishSize = FishSize.LARGE))
            }
            val fishAlarm = DataSource.toDataSource(app, Uri.parse("android.resource://${app.packageName}/${R.raw.fish_alarm}"))
            // The phone's sounds are turned up.
            val audio = app.getSystemService(AudioManager::class.java)!!
            listOf(AudioManager.STREAM_RING, AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_ALARM, AudioManager.STREAM_MUSIC)
                .forEach { audio.setStreamVolume(it, audio.getStreamMaxVolume(it), 0) }
            val wifiManager = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifiManager.isWifiEnabled = true
            shadowOf(wifiManager).setConnectionInfo(ShadowWifiInfo.newInstance().also {
                shadowOf(it).setSSID("\"Sonarix PRO+2 AB12\"")
                shadowOf(it).setBSSID("aa:bb:cc:dd:ee:ff")
            })

            val controller = Robolectric.buildActivity(MainScreenActivity::class.java, MainScreenActivity.createIntent(app)).setup()
            shadowOf(Looper.getMainLooper()).idle()
            // The phone is on the sonar's Wi-Fi.
            val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
            val told = mutableSetOf<ConnectivityManager.NetworkCallback>()
            val playing = { players.any { it.dataSource == fishAlarm && it.state == ShadowMediaPlayer.State.STARTED } }
            val deadline = System.currentTimeMillis() + 20000
            while (!playing() && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                connectivity.networkCallbacks.filter { told.add(it) }.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
                shadowOf(Looper.getMainLooper()).idle()
            }

            assertTrue(players.map { (it.dataSource == fishAlarm) to it.state }.toString(), playing())
            // The screen closes, its compositions' frames run out.
            controller.pause().stop().destroy()
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        } finally {
            System.clearProperty(SonarAddressSetting.PROPERTY)
            sonar.close()
        }
    }
}
