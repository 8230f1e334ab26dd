/*
 * Runs the app under Robolectric and saves live-scan quick settings with only the minimum-depth
 * limit on, at 5, before any sonar connects. It then feeds readings of 4.26 through SonarStandIn
 * over its Wi-Fi, checks that the main screen's model raises a notification naming the limit, and
 * checks that the composed screen shows the alert's title.
 */
package eu.eldenia.app.feature.alarm.depth

import android.view.View
import app.di.factories3.PreferencesModule
import app.livescan.LiveScanRepository
import app.quicksettings.live.QuickSettingsSourceFactory
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.quicksettings.live.domain.entity.LiveScanQuickSettings
import eu.eldenia.fishdeeper.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.sonar.SonarStandIn
import testing.WebServicesAtStart
import testing.composeRoot
import testing.onTheSonarsWifi
import testing.texts

/**
 * The live scan's depth alarm: with the quick settings' alarm on at a least depth of 5 m, the
 * stand-in sonar's readings of 4.26 m raise it on the main screen, which shows its alert.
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
        val app = RuntimeEnvironment.getApplication() as SonarApplication
        runBlocking {
            // The settings go through the same repository and default preferences the app reads,
            // inside runBlocking, so they are stored before the sonar starts; the max-depth limit
            // is off, so a 4.26 reading can only cross the 5 m minimum.
            LiveScanRepository(QuickSettingsSourceFactory.newInstance(PreferencesModule.provideDefaultPreferences(app)))
                .saveSettings(LiveScanQuickSettings(isSybeDexOn = true, minDepthEnabled = true, maxDepthEnabled = false, minDepth = 5))
        }
        val sonar = SonarStandIn(depthAt = { 4.26 }, positionAt = { 54.5 to 25.25 }).start()
        onTheSonarsWifi(sonar) {
            // The notification arrives asynchronously, so the test polls for it; reading it
            // earlier would give null and fail the !! below.
            waitFor { main.uiState.value.notification != null }

            val alert = main.uiState.value.notification?.data
            // The failure message prints the whole alert, so a wrong title shows what was raised
            // instead.
            assertTrue(alert.toString(), alert!!.title.contains("min depth reached: 5,"))
            val screen = composeRoot(activity.requireViewById<View>(R.id.main_view))!!.semanticsOwner
            // The title can reach the composition after the model sets it, so the test waits for
            // it in the unmerged semantics tree, where each node keeps its own text.
            waitFor { alert.title in texts(screen.unmergedRootSemanticsNode) }
            assertTrue(texts(screen.unmergedRootSemanticsNode).toString(), alert.title in texts(screen.unmergedRootSemanticsNode))
        }
    }
}
