package eu.eldenia.app.history

import android.os.Looper
import android.view.View
import java.time.Duration
import androidx.lifecycle.ViewModelProvider
import app.display2.ScanMode
import app.files.FileInfo
import app.files.FileStatus2
import app.injection2.StoreGraph
import app.network2.BaseUrlSetting
import app.context.ScanSessionStore
import app.entity.SonarDataEntity
import app.scan.model.Scan
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.Dispatchers
import testing.composeRoot
import testing.texts
import eu.eldenia.app.SonarApplication
import eu.eldenia.fishdeeper.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

    @Test
    fun tappingAStoredScanOpensTheReviewOfThatScan() {
        System.setProperty(BaseUrlSetting.PROPERTY, "http://localhost:9")
        val app = RuntimeEnvironment.getApplication() as SonarApplication
        runBlocking(Dispatchers.IO) {
            // The recorded scan: its session database with one reading, and its entry in the store.
            ScanSessionStore(Dispatchers.Unconfined, app).open("tapped-db")!!.syncDao()
                .insert(SonarDataEntity(null, 0L, null, 0, 0L, 1f, 2f, 15f, null, null))
            StoreGraph(app).localRepository.insert(scan("tapped", "Dawn", 1_000L, FileStatus2.Local))
        }
        val controller = Robolectric.buildActivity(HistoryActivity::class.java, HistoryActivity.createIntent(app))
        controller.get().setTheme(R.style.Theme_FeiSki)
        val activity = controller.setup().get()
        val root = composeRoot(activity.window.decorView)!!
        fun row(node: SemanticsNode = root.semanticsOwner.unmergedRootSemanticsNode): SemanticsNode? =
            node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && "Dawn" in texts(it) }
                ?: node.children.firstNotNullOfOrNull { row(it) }
        fun <T> await(value: () -> T?): T? {
            repeat(50) {
                // Compose lays out a changed lazy list when its view draws, and no frame is drawn
                // here: ask for the layout pass that a drawn frame would give. The store's reads
                // run on their own threads.
                (root as View).requestLayout()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                value()?.let { return it }
                Thread.sleep(100)
            }
            return null
        }
        val row = await { row() } ?: error(texts(root.semanticsOwner.unmergedRootSemanticsNode).toString())
        row.config[SemanticsActions.OnClick].action!!.invoke()
        val opened = await { shadowOf(activity).nextStartedActivityForResult?.intent }
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(opened)
        assertEquals("eu.eldenia.app.scan.review.ScanReviewActivity", opened!!.component!!.className)
        assertEquals("tapped", opened.getStringExtra("__documentId_key__"))
    }
}
