package app.quicksettings.history

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.display2.ScanMode
import app.files.FileInfo
import app.files.FileStatus2
import app.injection2.ScanReviewInjectors
import app.injection2.SubcomponentFactories
import app.scan.model.Scan
import dagger.android.HasAndroidInjector
import eu.eldenia.app.SonarApplication
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The scan review's quick settings, injected as the review's component injects them. */
@RunWith(RobolectricTestRunner::class)
class TelvaBexQuickSettingsFragmentTest {

    companion object {
        lateinit var component: SubcomponentFactories
    }

    class Host : FragmentActivity(), HasAndroidInjector {
        override fun androidInjector() = component.androidInjector
    }

    @Test
    fun anIceScanKeepsTheFishControlsOffEvenWithFishIconsOn() {
        val app = RuntimeEnvironment.getApplication() as SonarApplication
        component = SubcomponentFactories.newFactory().create(app) as SubcomponentFactories
        ScanReviewInjectors.register(component)
        runBlocking {
            component.storeGraph.localRepository.insert(Scan(
                scanId = "ice", duration = 60_000L, created = 1_000L, updated = 0L, endTime = 61_000L,
                scanMode = ScanMode.Ice, mac = "00:11:22:33:44:55", text = "Lake", location = null,
                data = FileInfo("ice-db", 1_024L, FileStatus2.Local),
            ))
        }
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = TelvaBexQuickSettingsFragment.newInstance("ice")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val viewModel = ViewModelProvider(fragment)[TelvaBexQuickSettingsViewModel::class.java]

        viewModel.dispatch(HistoryQuickSettingsEvent.ShowFishIcons(true))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val state = viewModel.uiState.value
        assertTrue(state.fishIconsSwitchState.isOn)
        assertFalse(state.fishIconsSwitchState.isEnabled)
        assertFalse(state.fishSizeSliderState.isVisible)
        assertFalse(state.fishDepthSelectorState.isVisible)
        // Sections that do not hang on the scan mode are built from the stored settings.
        assertTrue(state.sensitivitySliderState.isVisible)
        assertEquals(3, state.playbackSpeedState.items.size)
    }
}
