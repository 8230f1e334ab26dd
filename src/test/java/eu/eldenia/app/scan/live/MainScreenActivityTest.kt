package eu.eldenia.app.scan.live

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import app.auth.NativeLogin
import app.auth.NativeRegistration
import app.injection2.SplashInjectors
import app.network2.BaseUrlSetting
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.feature.developeroverlay.presentation.DeveloperOverlayFragment
import eu.eldenia.fishdeeper.R
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.web.WebServicesStandIn

/** The signed-in main screen, opened as the app opens it: injected through the application's component. */
@RunWith(RobolectricTestRunner::class)
class MainScreenActivityTest {
    private val server = WebServicesStandIn().start().also { System.setProperty(BaseUrlSetting.PROPERTY, it.address) }

    @After
    fun tearDown() {
        System.clearProperty(BaseUrlSetting.PROPERTY)
        server.close()
    }

    @Test
    fun opensWithItsMenuQuickSettingsAndDeveloperOverlay() {
        val app = RuntimeEnvironment.getApplication() as SonarApplication
        val users = SplashInjectors.userRepository(app)
        runBlocking {
            users.setStatus(NativeRegistration("Pia", "pike@example.com", "long-pass-1", Locale.UK, emptyList()))
            users.updateStatus(NativeLogin("pike@example.com", "long-pass-1"))
        }

        val activity = Robolectric.buildActivity(MainScreenActivity::class.java, MainScreenActivity.createIntent(app)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        assertTrue(activity.findViewById<ComposeView>(R.id.main_view)!!.childCount > 0)
        val overlay = activity.supportFragmentManager.findFragmentById(R.id.developer_overlay_container)
        assertTrue("overlay: $overlay", overlay is DeveloperOverlayFragment)
        assertNotNull(overlay!!.view)
        assertNotNull(activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container)?.view)
        assertNotNull(activity.supportFragmentManager.findFragmentById(R.id.quick_settings_container)?.view)
    }
}
