package eu.eldenia.app.scan.review

import android.os.Looper
import app.display2.ScanMode
import app.files.FileInfo
import app.files.FileStatus2
import app.injection2.StoreGraph
import app.network2.BaseUrlSetting
import app.quicksettings.history.TelvaBexQuickSettingsFragment
import app.scan.model.Scan
import eu.eldenia.app.SonarApplication
import eu.eldenia.fishdeeper.R
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.composeRoot
import testing.texts

/** The scan review, opened on a stored scan with the intent that the history's tap sends (HistoryActivityTest). */
@RunWith(RobolectricTestRunner::class)
class ScanReviewActivityTest {

    @After
    fun clearBaseUrl() {
        System.clearProperty(BaseUrlSetting.PROPERTY)
    }

    @Test
    fun opensTheStoredScanOnTheScanScreenWithTheScansQuickSettings() {
        System.setProperty(BaseUrlSetting.PROPERTY, "http://localhost:9")
        val app = RuntimeEnvironment.getApplication() as SonarApplication
        runBlocking(Dispatchers.IO) {
            StoreGraph(app).localRepository.insert(Scan(
                scanId = "dawn", duration = 90_000L, created = 1_000L, updated = 0L, endTime = 91_000L,
                scanMode = ScanMode.Boat, mac = "00:11:22:33:44:55", text = "Dawn", location = null,
                data = FileInfo("dawn-db", 2_048L, FileStatus2.Local),
            ))
        }
        val controller = Robolectric.buildActivity(ScanReviewActivity::class.java, ScanReviewActivity.createIntent(app, "dawn"))
        // The theme of the screen's manifest entry.
        controller.get().setTheme(R.style.Theme_FeiSki)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val screen = texts(composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        assertTrue(screen.toString(), activity.getString(R.string.map_settings_title) in screen)
        val quickSettings = activity.supportFragmentManager.fragments.filterIsInstance<TelvaBexQuickSettingsFragment>().single()
        assertEquals("dawn", quickSettings.requireArguments().getString("key_document_id"))

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
    }
}
