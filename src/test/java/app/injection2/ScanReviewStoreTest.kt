package app.injection2

import android.preference.PreferenceManager
import app.display2.FishSize
import app.event2.LoadReviewEvent
import app.history.data.TelvaBexRepository
import app.injection.factories.MapScanViewModel
import app.injection.factories.PlaybackToggled
import app.injection.factories.PlayerValueChangedEvent
import app.telvabex.storage.QuickSettingsStoreFactory
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.quicksettings.history.domain.entity.TelvaBexQuickSettings
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import testing.waitFor

/** The scan review's store as ScanReviewStoreInjectors builds it, replaying a scan through its player. */
@RunWith(RobolectricTestRunner::class)
class ScanReviewStoreTest {

    private val MapScanViewModel.focus get() = mapState.value.focusPosition
    private val MapScanViewModel.playing get() = uiState.value.selection.isOn
    private val MapScanViewModel.slider get() = uiState.value.styleConfig.value

    /** Opens the review as ScanReviewActivity does, over quick settings stored at [playbackSpeed]. */
    private fun review(playbackSpeed: Int): MapScanViewModel {
        val application = RuntimeEnvironment.getApplication() as SonarApplication
        val component = SubcomponentFactories.newFactory().create(application) as SubcomponentFactories
        val settings = TelvaBexRepository(
            QuickSettingsStoreFactory.provideStore(PreferenceManager.getDefaultSharedPreferences(application))
        )
        runBlocking { settings.save(TelvaBexQuickSettings(fishSize = FishSize.LARGE, playbackSpeed = playbackSpeed)) }
        val review = ScanReviewStoreInjectors.mapScanViewModel(component)
        review.dispatch(LoadReviewEvent("lake-1"))
        waitFor({ "the review's quick settings never reached the scan" }) { review.mapState.value.drawModel.fishSize == FishSize.LARGE }
        return review
    }

    /** One tick of the player (20 ms) and what it dispatches. */
    private fun tick() = ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)

    @Test
    fun playsTheScanOnAtTheStoredSpeedAndStopsAtItsEnd() {
        val review = review(playbackSpeed = 2)
        review.dispatch(PlaybackToggled)
        val seen = mutableListOf<Float>()
        repeat(30) {
            tick()
            seen += review.focus
        }
        // The fastest speed moves the focus 10 a tick, until the slider reaches its end (100); there
        // the player stops.
        assertTrue("$seen", seen.all { it % 10f == 0f } && seen.distinct().size > 5)
        assertEquals(100f, review.slider)
        assertFalse(review.playing)
    }

    @Test
    fun togglingPausesAndAtTheEndStartsAgainFromTheBeginning() {
        val review = review(playbackSpeed = 0)
        review.dispatch(PlaybackToggled)
        repeat(5) { tick() }
        assertTrue(review.playing)
        review.dispatch(PlaybackToggled)
        tick()
        val paused = review.focus
        assertFalse(review.playing)
        repeat(5) { tick() }
        assertEquals(paused, review.focus)

        // Dragged to the end, then played: from 0 on.
        review.dispatch(PlayerValueChangedEvent(250f))
        tick()
        assertEquals("the slider keeps the focus within its range", 100f, review.focus)
        review.dispatch(PlaybackToggled)
        repeat(3) { tick() }
        assertTrue(review.playing)
        assertTrue("${review.focus}", review.focus in 1f..10f)
    }
}
