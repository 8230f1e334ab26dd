/*
 * Opens ScanReviewActivity on a scan stored beforehand through StoreGraph's local repository,
 * sometimes with readings written through ScanSessionStore, and checks what the review shows and
 * does. openReview stores a standard scan and builds the screen with createIntent. settle then
 * runs the main looper in 16 ms frames until a condition holds, and close destroys the screen and
 * runs its last frames out. Choreographer frames are paused and spaced before each test, and the
 * base URL property set while opening is cleared after it. The screen is read through Compose
 * semantics texts, the fragment manager's fragments, and view models taken from the activity's own
 * viewModelFactory.
 */
package eu.eldenia.app.scan.review

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.SurfaceView
import app.event2.SplitViewSaveRequested
import eu.eldenia.app.scan.ScanViewFragment
import java.io.File
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.ShadowScreenSurfaceView
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import colorpalette.ColorPaletteListFragment
import androidx.lifecycle.ViewModelProvider
import app.injection.factories.MapScanViewModel
import app.bottomsheet.MapState
import app.marks.edit.MarkEditViewModel
import app.marks3.Mark
import app.zaldetro.ui.OnLocationClicked
import app.zaldetro.ui.OnSaveClicked
import com.rallevia.core.MapPos
import eu.eldenia.app.feature.map.deeper.DeeperMapFragment
import eu.eldenia.app.mark.location.edit.MarkLocationEditFragment
import eu.eldenia.features.marks.domain.entity.MapMark
import org.robolectric.android.controller.ActivityController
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
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import app.context.ScanSessionStore
import app.entity.SonarDataEntity
import app.event2.OnShowHeaderClicked
import com.lanreren.deeper.presentation.SonarSignal
import eu.eldenia.app.scan.ScanAction
import eu.eldenia.app.scan.ScanViewModel
import org.junit.Assert.assertFalse
import testing.composeRoot
import testing.tellOnline
import testing.texts

/** The scan review, opened on a stored scan with the intent that the history's tap sends (HistoryActivityTest). */
@RunWith(RobolectricTestRunner::class)
class ScanReviewActivityTest {

    /**
     * The review's sonar picture draws a frame after each frame without end: the frames come as the
     * looper's clock goes, 16 ms each, so that an idle looper comes to rest.
     */
    @Before
    fun pauseFrames() {
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    @After
    fun clearBaseUrl() {
        // The property is a JVM-wide system property, so it is cleared here; otherwise the next
        // test in the same run would start with it still set.
        System.clearProperty(BaseUrlSetting.PROPERTY)
    }

    @Test
    fun opensTheStoredScanOnTheScanScreenWithTheScansQuickSettings() {
        System.setProperty(BaseUrlSetting.PROPERTY, "http://localhost:9")
        val app = RuntimeEnvironment.getApplication() as SonarApplication
        // Written on Dispatchers.IO and awaited with runBlocking, so the "dawn" row exists before
        // the activity is built and looks it up.
        runBlocking(Dispatchers.IO) {
            // The times agree with each other: 1_000 created plus 90_000 duration gives the 91_000
            // end time. The data points at a local file id.
            StoreGraph(app).localRepository.insert(Scan(
                scanId = "dawn", duration = 90_000L, created = 1_000L, updated = 0L, endTime = 91_000L,
                scanMode = ScanMode.Boat, mac = "00:11:22:33:44:55", text = "Dawn", location = null,
                data = FileInfo("dawn-db", 2_048L, FileStatus2.Local),
            ))
        }
        val controller = Robolectric.buildActivity(ScanReviewActivity::class.java, ScanReviewActivity.createIntent(app, "dawn"))
        // The theme of the screen's manifest entry.
        controller.get().setTheme(R.style.Theme_FeiSki)
        // setup() takes the activity through create, start, post-create, resume and visible in one
        // call.
        val activity = controller.setup().get()
        // 100 ms of looper time lets the first compositions and fragment transactions run before
        // the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val screen = texts(composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        assertTrue(screen.toString(), activity.getString(R.string.map_settings_title) in screen)
        val quickSettings = activity.supportFragmentManager.fragments.filterIsInstance<TelvaBexQuickSettingsFragment>().single()
        // single() fails on none as well as on more than one, and the argument must carry the id
        // the review was opened with.
        assertEquals("dawn", quickSettings.requireArguments().getString("key_document_id"))

        // After destroy, the looper runs for 100 ms and then for ten more 16 ms frames, so
        // callbacks still queued from the screen run within this test.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
    }

    /** The review over a stored standard scan, as the history's tap opens it. */
    private fun openReview(scanId: String): ActivityController<ScanReviewActivity> {
        System.setProperty(BaseUrlSetting.PROPERTY, "http://localhost:9")
        val app = RuntimeEnvironment.getApplication() as SonarApplication
        runBlocking(Dispatchers.IO) {
            // The data file id follows the scan id, so openReview("shore") points at "shore-db",
            // the session database the playback test fills before it opens the review.
            StoreGraph(app).localRepository.insert(Scan(
                scanId = scanId, duration = 90_000L, created = 1_000L, updated = 0L, endTime = 91_000L,
                scanMode = ScanMode.Standard, mac = "00:11:22:33:44:55", text = "Dusk", location = null,
                data = FileInfo("$scanId-db", 2_048L, FileStatus2.Local),
            ))
        }
        val controller = Robolectric.buildActivity(ScanReviewActivity::class.java, ScanReviewActivity.createIntent(app, scanId))
        // Set on the built but not yet created activity, so the views inflated during create in
        // setup() take this theme.
        controller.get().setTheme(R.style.Theme_FeiSki)
        return controller.setup()
    }

    /** Runs the main thread, its frames included, until [done], for up to 5 s. */
    private fun settle(done: () -> Boolean) {
        // The condition is checked before each frame, so one that already holds returns at once.
        // After 5 s the loop gives up without failing, and the assertions after each call report
        // the failure.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // Real time passes between frames, so work on other threads, such as Room reads on
            // Dispatchers.IO, can finish while the main looper is stepped.
            Thread.sleep(10)
        }
    }

    private fun close(controller: ActivityController<ScanReviewActivity>) {
        controller.pause().stop().destroy()
        // Ten 16 ms frames after destroy let pending frame callbacks run before the next test.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
    }

    @Test
    fun systemBackClosesTheReview() {
        val controller = openReview("dusk")
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // Back goes through the activity's own dispatcher, so any callback the screen registered
        // there decides what happens.
        activity.onBackPressedDispatcher.onBackPressed()
        settle { activity.isFinishing }

        // settle does not fail by itself, so this assertion is the check.
        assertTrue(activity.isFinishing)
        close(controller)
    }

    @Test
    fun thePlaceEditsLocationStepMovesThePlaceOnItsMap() {
        val app = RuntimeEnvironment.getApplication() as SonarApplication
        val marks = StoreGraph(app).marksRepository
        // The place is saved before the review opens, at latitude 54.0 and longitude 25.0, under
        // id "pier".
        runBlocking { marks.saveMark(Mark("pier", 54.0, 25.0, "Old pier", null, userDefinedTime = "2026-06-01T06:30:00+0000", markData = MapMark.PlaceType.Dock)) }
        val controller = openReview("noon")
        val activity = controller.get()
        // Taken from the activity's store with its factory, so this is the same instance the
        // screen's edit uses.
        val edit = ViewModelProvider(activity, activity.viewModelFactory)[MarkEditViewModel::class.java]
        // The review store's answer to a place's edit: its sheet opens the place's edit.
        ViewModelProvider(activity, activity.viewModelFactory)[MapScanViewModel::class.java].dispatch(MapState.Marked.Place("pier"))
        // The form has loaded the saved place once its title reads "Old pier".
        settle { edit.formState.title.value.text == "Old pier" }

        edit.dispatch(OnLocationClicked.INSTANCE)
        val maps = { activity.supportFragmentManager.fragments.filterIsInstance<DeeperMapFragment>() }
        // The map's focus y is compared with the place's latitude, so the wait lasts until the map
        // is centred on the place.
        settle { maps().isNotEmpty() && maps().single().mapView.focusPos.y == 54.0 }
        // MapPos takes longitude then latitude, as the stored mark's latitude 54.25 and longitude
        // 25.5 show below.
        maps().single().mapView.setFocusPos(MapPos(25.5, 54.25), 0f)
        val location = activity.supportFragmentManager.fragments.filterIsInstance<MarkLocationEditFragment>().single()
        location.requireView().findViewById<View>(R.id.btnSaveLocation)!!.performClick()
        // The edit is saved only after both the location fragment and the map are gone, so it
        // holds the moved position.
        settle { activity.supportFragmentManager.fragments.none { it is MarkLocationEditFragment || it is DeeperMapFragment } }
        edit.dispatch(OnSaveClicked.INSTANCE)
        // The mark is read again on each poll, so the wait sees the store's value and not a copy.
        val stored = { runBlocking { marks.getMark("pier") }.getOrNull()!! }
        settle { stored().latitude == 54.25 }

        assertEquals(54.25, stored().latitude, 0.0)
        assertEquals(25.5, stored().longitude, 0.0)
        close(controller)
    }

    @Test
    fun theMapSettingsPersonalPaletteChoiceOpensThePaletteList() {
        val controller = openReview("eve")
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Flattens a semantics subtree depth-first, the node itself first.
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        val root = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        val choice = activity.getString(R.string.bottom_control_palette_default_name)

        // The sheet's personal bathymetry row is its first choice of that name.
        generateSequence(root.all().first { choice in texts(it) && it.children.isEmpty() }) { it.parent }
            .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        settle { activity.supportFragmentManager.findFragmentByTag("ColorPaletteList") != null }

        val list = activity.supportFragmentManager.findFragmentByTag("ColorPaletteList") as ColorPaletteListFragment
        // false here means that the palette list opened for the personal choice and not for the
        // global bathymetry palette.
        assertEquals(false, list.requireArguments().getBoolean("__is_global_bathymetry_color_palette__"))
        close(controller)
    }

    @Test
    fun playsTheStoredReadingsIntoTheSonarAndTheHeaderAndKnowsThePhoneIsOnline() {
        val app = RuntimeEnvironment.getApplication() as SonarApplication
        // A scan of 40 readings, 200 ms apart, the bottom 4 m deep and 5 cm deeper at each.
        runBlocking(Dispatchers.IO) {
            val readings = ScanSessionStore(Dispatchers.IO, app).open("shore-db")!!.syncDao()
            // Reading i is taken at 1_000 + i × 200 ms, at a depth of 4 + i × 0.05 m and 16.5
            // degrees; for example, i = 20 gives 5_000 ms and 5.0 m.
            repeat(40) { readings.insert(SonarDataEntity(null, 1_000L + it * 200L, null, 0, 0L, 1f, 4f + it * 0.05f, 16.5f, null, null)) }
        }
        val controller = openReview("shore")
        val activity = controller.get()
        // Marked online before the header is shown, so the no-internet title must stay off the
        // screen.
        tellOnline(app)
        val models = ViewModelProvider(activity, activity.viewModelFactory)
        val sonar = models[ScanViewModel::class.java]
        // The count is read off the main thread and is null until the session's dao is open, so it
        // never equals 40L before then.
        val count = { runBlocking(Dispatchers.IO) { sonar.stateFlow.value.model.sonarDataDao?.count } }
        settle { count() == 40L }
        assertEquals("shore-db", sonar.stateFlow.value.model.databaseFileId)
        // Each stored reading adds one render width, so 40 readings give a length of 40 widths.
        assertEquals(40 * sonar.stateFlow.value.packetRenderWidth, sonar.stateFlow.value.totalPosition)

        // The sonar's view reports the reading at its position, as its renderer does while it draws.
        val reading: SonarSignal = runBlocking(Dispatchers.IO) { sonar.stateFlow.value.model.sonarDataDao!!.getPage(21, 21).single() }
        // The header takes its depth and temperature from the reading passed here.
        sonar.dispatch(ScanAction.OnTimestampUpdate(reading.timestamp, reading.depth, reading.temperature))
        models[MapScanViewModel::class.java].dispatch(OnShowHeaderClicked.INSTANCE)
        val screen = { texts(composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode) }
        val noInternet = activity.getString(R.string.noInternetTitle)
        // Both parts are waited for, because the header's text can come before the online state
        // settles.
        settle { "5.0" in screen() && noInternet !in screen() }

        assertTrue(screen().toString(), "5.0" in screen() && "16.5" in screen())
        assertFalse(screen().toString(), noInternet in screen())
        close(controller)
    }

    /**
     * The split left at the middle in one review (the handle's drop saves it) is where the next
     * review opens: its sonar takes the lower half and draws the stored readings, the ground (4 m
     * deep) in a shade apart from the water above it.
     */
    @Test
    @Config(shadows = [ShadowScreenSurfaceView::class])
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun reopensAtTheSplitLeftLastTimeAndItsSonarDrawsTheStoredReadings() {
        val app = RuntimeEnvironment.getApplication() as SonarApplication
        runBlocking(Dispatchers.IO) {
            val readings = ScanSessionStore(Dispatchers.IO, app).open("bay-db")!!.syncDao()
            // 300 readings at a constant 4 m give enough columns for a flat ground line across the
            // picture.
            repeat(300) { readings.insert(SonarDataEntity(null, 1_000L + it * 200L, null, 0, 0L, 1f, 4f, 16.5f, null, null)) }
        }
        val first = openReview("bay")
        // The first review saves the split at 50 and is closed, so the second review opens by
        // reading the saved value.
        ViewModelProvider(first.get(), first.get().viewModelFactory)[MapScanViewModel::class.java].dispatch(SplitViewSaveRequested(50))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        close(first)

        val controller = openReview("bay")
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Robolectric draws no window by itself: each frame, the window is drawn as a phone's
        // display would (Compose measures and places the split view's two parts as it draws).
        val window = activity.window.decorView
        val display = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        // The fragment's view is the sonar's SurfaceView. Its holder comes from the surface shadow
        // and keeps the last frame drawn.
        val sonar = activity.supportFragmentManager.fragments.filterIsInstance<ScanViewFragment>().single().requireView() as SurfaceView
        val picture = { (sonar.holder as ShadowScreenSurfaceView.ScreenHolder).frame }
        settle {
            window.draw(Canvas(display))
            // Drawing the whole window measures and places the split view, which lets the surface
            // draw. Polling stops once a ground row is found.
            picture()?.let { groundRow(it) } != null
        }
        // The sonar must take half the window within 10 px; for example, an 800 px window allows a
        // height of 390 to 410.
        assertEquals(window.height / 2f, sonar.height.toFloat(), 10f)
        assertTrue("no ground under the water in the review's sonar picture", picture()?.let { groundRow(it) } != null)
        close(controller)
    }

    /** A row where a column left of the depth scale turns from the dark water (20 rows up) to the ground's bright blue. */
    private fun groundRow(picture: Bitmap): Int? =
        (0 until picture.width * 3 / 4).firstNotNullOfOrNull { x ->
            (20 until picture.height).firstOrNull { y ->
                Color.blue(picture.getPixel(x, y)) > 200 && Color.red(picture.getPixel(x, y)) < 100 &&
                    Color.blue(picture.getPixel(x, y - 20)) < 40
            }
        }
}
