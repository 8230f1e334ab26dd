package eu.eldenia.app.feature.alarm.fish

import android.media.AudioManager
import android.net.Uri
import app.di.factories3.PreferencesModule
import app.display2.FishSize
import app.livescan.LiveScanRepository
import app.quicksettings.live.QuickSettingsSourceFactory
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.quicksettings.live.domain.entity.LiveScanQuickSettings
import eu.eldenia.fishdeeper.R
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import standin.sonar.SonarStandIn
import testing.WebServicesAtStart
import testing.onTheSonarsWifi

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
        val app = RuntimeEnvironment.getApplication() as SonarApplication
        runBlocking {
            LiveScanRepository(QuickSettingsSourceFactory.newInstance(PreferencesModule.provideDefaultPreferences(app)))
                .saveSettings(LiveScanQuickSettings(isFishAlarmOn = true, showFishIcons = true, fishSize = FishSize.LARGE))
        }
        // The sounds' players, as the ringtones make them; each sound lasts a minute here.
        val players = CopyOnWriteArrayList<ShadowMediaPlayer>()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        val fishAlarm = DataSource.toDataSource(app, Uri.parse("android.resource://${app.packageName}/${R.raw.fish_alarm}"))
        // The phone's sounds are turned up.
        val audio = app.getSystemService(AudioManager::class.java)!!
        listOf(AudioManager.STREAM_RING, AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_ALARM, AudioManager.STREAM_MUSIC)
            .forEach { audio.setStreamVolume(it, audio.getStreamMaxVolume(it), 0) }
        val sonar = SonarStandIn(depthAt = { 4.26 }, fishAt = { listOf(2.5 to 3) }).start()
        onTheSonarsWifi(sonar) {
            val playing = { players.any { it.dataSource == fishAlarm && it.state == ShadowMediaPlayer.State.STARTED } }
            waitFor(playing)

            assertTrue(players.map { (it.dataSource == fishAlarm) to it.state }.toString(), playing())
        }
    }
}
