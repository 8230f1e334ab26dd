package eu.eldenia.app.feature.developeroverlay

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.support.InfoAndSupportScreenEvent
import app.support.SupportViewModel
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.feature.developermode.DeveloperModeFragment
import eu.eldenia.app.feature.developeroverlay.presentation.DeveloperOverlayViewModel
import eu.eldenia.app.scan.live.MainScreenActivity
import eu.eldenia.app.support.SupportActivity
import eu.eldenia.commons.views.CustomSwitch
import eu.eldenia.fishdeeper.R
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.Config
import testing.WebServicesAtStart

/**
 * The developer options that the support screen opens reach the main screen's developer
 * overlay through the user's settings: hidden until developer mode and its overlay switch are on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SonarApplication::class)
class DeveloperModeOverlayTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val webServices = WebServicesAtStart()
    }

    @Test
    fun theDeveloperOptionsOverlaySwitchShowsTheMainScreensOverlay() {
        assertFalse(overlayShown())

        val support = Robolectric.buildActivity(SupportActivity::class.java).also { it.get().setTheme(R.style.Theme_FeiSki) }.setup()
        ViewModelProvider(support.get())[SupportViewModel::class.java].submitAction(InfoAndSupportScreenEvent.OnDeveloperModeClicked)
        shadowOf(Looper.getMainLooper()).idle()
        val options = support.get().supportFragmentManager.fragments.filterIsInstance<DeveloperModeFragment>().single().requireView()
        options.findViewById<CustomSwitch>(R.id.developerOptionsEnableSwitch)!!.isChecked = true
        shadowOf(Looper.getMainLooper()).idle()
        options.findViewById<CustomSwitch>(R.id.showDeveloperOverlaySwitch)!!.isChecked = true
        shadowOf(Looper.getMainLooper()).idle()
        support.pause().stop().destroy()

        assertTrue(overlayShown())
    }

    /** Opens the main screen and tells whether its developer overlay shows. */
    private fun overlayShown(): Boolean {
        val app = RuntimeEnvironment.getApplication()
        // The main screen's header animates without end: its frames come as the clock goes (16 ms each).
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val controller = Robolectric.buildActivity(MainScreenActivity::class.java, MainScreenActivity.createIntent(app)).setup()
        try {
            idleFrames()
            val overlay = controller.get().supportFragmentManager.findFragmentById(R.id.developer_overlay_container)!!
            val viewModel = ViewModelProvider(overlay.viewModelStore, ViewModelProvider.NewInstanceFactory())[DeveloperOverlayViewModel::class.java]
            return viewModel.stateFlow.value.visible
        } finally {
            controller.pause().stop().destroy()
            idleFrames()
            ShadowChoreographer.setPaused(false)
        }
    }

    /** Runs the main looper through some frames, so the screens' compositions settle. */
    private fun idleFrames() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
}
