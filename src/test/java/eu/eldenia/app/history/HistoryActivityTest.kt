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
import app.extension.databaseFile
import androidx.compose.ui.semantics.SemanticsProperties
import org.robolectric.shadows.ShadowDialog
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertFalse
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
import org.junit.Assert.assertTrue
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

    /**
     * The history of [stored] (its session database written when [withFile]), once its row is
     * listed, and the menu's [item] chosen on that row: the event that the row's menu item sends.
     */
    private fun historyAfterMenuItem(stored: Scan, withFile: Boolean, item: (String) -> HistoryEvent): HistoryActivity {
        System.setProperty(BaseUrlSetting.PROPERTY, "http://localhost:9")
        val app = RuntimeEnvironment.getApplication() as SonarApplication
        runBlocking(Dispatchers.IO) {
            if (withFile) {
                ScanSessionStore(Dispatchers.Unconfined, app).open(stored.data.fileId)!!.syncDao()
                    .insert(SonarDataEntity(null, 0L, null, 0, 0L, 1f, 2f, 15f, null, null))
            }
            StoreGraph(app).localRepository.insert(stored)
        }
        val controller = Robolectric.buildActivity(HistoryActivity::class.java, HistoryActivity.createIntent(app))
        controller.get().setTheme(R.style.Theme_FeiSki)
        val activity = controller.setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().single()
        val viewModel = ViewModelProvider(fragment)[ScanHistoryViewModel::class.java]
        waitFor { viewModel.listState.list.any { it.id == stored.scanId } && !viewModel.listState.loading }
        viewModel.dispatchAction(item(stored.scanId))
        return activity
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(100)
        }
        error("timed out")
    }

    /** The Compose root of the dialog now showing, once it shows a node that [matches]. */
    private fun dialogNode(matches: (SemanticsNode) -> Boolean): SemanticsNode {
        fun find(node: SemanticsNode): SemanticsNode? = node.children.firstNotNullOfOrNull { find(it) } ?: node.takeIf(matches)
        var found: SemanticsNode? = null
        waitFor {
            val root = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { composeRoot(it) }
            found = root?.let { find(it.semanticsOwner.unmergedRootSemanticsNode) }
            found != null
        }
        return found!!
    }

    /** The dialog's button labelled [text]. */
    private fun dialogButton(text: String) =
        dialogNode { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) }

    /** Closes the screen and runs its compositions' frames out. */
    private fun close(activity: HistoryActivity) {
        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
    }

    @Test
    fun renamingAScanAsksForTheTitleInItsDialogAndStoresTheNewOne() {
        val activity = historyAfterMenuItem(scan("named", "Dawn", 1_000L, FileStatus2.Local), withFile = false) { HistoryEvent.RenameClicked(it) }
        // The rename dialog's field, seeded with the title: the new one is typed in, then OK.
        val field = dialogNode { it.config.getOrNull(SemanticsActions.SetText) != null }
        assertEquals("Dawn", field.config[SemanticsProperties.EditableText].text)
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Dusk"))
        shadowOf(Looper.getMainLooper()).idle()
        dialogButton(activity.getString(R.string.action_ok)).config[SemanticsActions.OnClick].action!!.invoke()

        val scans = StoreGraph(activity.application).localRepository
        waitFor { runBlocking { scans.loadById("named").getOrNull()?.text } == "Dusk" }
        close(activity)
    }

    @Test
    fun deletingAnUploadedScanKeptOnThePhoneFromCloudAndDeviceRemovesItAndItsFile() {
        val stored = scan("kept", "Noon", 1_000L, FileStatus2.Uploaded)
        val activity = historyAfterMenuItem(stored, withFile = true) { HistoryEvent.DeleteClicked(it) }
        assertTrue(stored.databaseFile(activity).exists())
        // Stored both here and on the cloud: the dialog offers both, and the first removes both.
        dialogButton(activity.getString(R.string.delete_scan_only_from_device))
        dialogButton(activity.getString(R.string.delete_scan_also_from_cloud)).config[SemanticsActions.OnClick].action!!.invoke()

        val scans = StoreGraph(activity.application).localRepository
        waitFor { runBlocking { scans.loadById("kept").isLeft() } }
        assertFalse(stored.databaseFile(activity).exists())
        close(activity)
    }
}
