package eu.eldenia.app.history

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.display2.ScanMode
import app.files.FileInfo
import app.files.FileStatus2
import app.injection2.StoreGraph
import app.network2.BaseUrlSetting
import app.scan.model.Scan
import eu.eldenia.app.SonarApplication
import eu.eldenia.fishdeeper.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The scan history, opened as the main menu opens it: injected through the application's component. */
@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {

    @After
    fun clearBaseUrl() {
        System.clearProperty(BaseUrlSetting.PROPERTY)
    }

    private fun scan(id: String, text: String, created: Long, status: FileStatus2) = Scan(
        scanId = id, duration = 90_000L, created = created, updated = 0L, endTime = created + 90_000L,
        scanMode = ScanMode.Boat, mac = "00:11:22:33:44:55", text = text, location = null,
        data = FileInfo("$id-db", 2_048L, status),
    )

    @Test
    fun listsTheStoredScansNewestFirstWithoutTheInvalidOnesThatAreNowhere() {
        // No web service here: the replication's calls would go to a closed port on this machine.
        System.setProperty(BaseUrlSetting.PROPERTY, "http://localhost:9")
        val app = RuntimeEnvironment.getApplication() as SonarApplication
        // The scans go into the app's one database, which the application's own component opens too.
        val scans = StoreGraph(app).localRepository
        runBlocking {
            scans.insert(scan("older", "Morning", 1_000L, FileStatus2.Local))
            scans.insert(scan("newer", "Evening", 2_000L, FileStatus2.Uploaded))
            scans.insert(scan("broken", "Lost", 3_000L, FileStatus2.Invalid))
        }

        val controller = Robolectric.buildActivity(HistoryActivity::class.java, HistoryActivity.createIntent(app))
        // The theme of the screen's manifest entry.
        controller.get().setTheme(R.style.Theme_FeiSki)
        val activity = controller.setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().single()
        val viewModel = ViewModelProvider(fragment)[ScanHistoryViewModel::class.java]
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.listState.list.size == 2 && !viewModel.listState.loading) return@repeat
            Thread.sleep(100)
        }

        val rows = viewModel.listState.list
        assertEquals(listOf("newer", "older"), rows.map { it.id })
        assertEquals(listOf("Evening", "Morning"), rows.map { it.title })
        assertEquals("2 Minutes", rows.last().sessionDuration)
    }
}
