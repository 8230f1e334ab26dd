package app.injection2

import android.content.Intent
import android.icu.text.SimpleDateFormat
import android.os.BatteryManager
import android.preference.PreferenceManager
import app.display2.FishSize
import app.entity.SonarDataEntity
import app.files.FileInfo
import app.files.FileStatus2
import app.scan.model.Scan
import app.event2.LoadReviewEvent
import app.context.ScanSessionStore
import app.device5.DeviceState
import app.display2.ScanMode
import app.event2.OnMarksVisibilityChanged
import app.event2.ScanHistoryDefaults
import com.rallevia.core.MapPos
import device.DeeperModel
import app.event2.OnTimestampChanged
import app.event2.OnWaterLayerTypeChanged
import app.di.factories3.PreferencesModule
import app.mapsettings.MapSettingsPrefs
import app.mapsettings2.MapSettingsRepository
import app.mapsettings3.SelectionUseCase
import app.mapsettings3.SetCatchesEnabledUseCase
import map.settings.WaterLayerType
import kotlinx.coroutines.Dispatchers
import app.history.data.TelvaBexRepository
import app.injection.factories.MapScanViewModel
import app.injection.factories.PlaybackToggled
import app.injection.factories.ScrolledManuallyEvent
import app.location2.PreferenceDateTimeSource
import app.injection.factories.PlayerValueChangedEvent
import app.math2.BatteryViewState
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

    @Test
    fun loadsTheRecordedScanFromTheAppsScans() {
        val application = RuntimeEnvironment.getApplication() as SonarApplication
        val component = SubcomponentFactories.newFactory().create(application) as SubcomponentFactories
        // A scan of four readings, kept in the app's scans with its session database.
        runBlocking(Dispatchers.IO) {
            val database = HistoryInjectors.sessions(component).open("recorded-db")!!
            listOf(0L, 1_000L, 2_000L, 3_000L).forEach { time ->
                database.syncDao().insert(SonarDataEntity(null, time, null, 0, 0L, 1f, 2f, 15f, null, null))
            }
            component.storeGraph.localRepository.insert(
                Scan("recorded", 3_000L, 0L, 0L, 3_000L, ScanMode.Standard, "00:11:22:33:44:55", "Lake", null, FileInfo("recorded-db", 1L, FileStatus2.Local))
            )
        }
        val review = ScanReviewStoreInjectors.mapScanViewModel(component)
        review.dispatch(LoadReviewEvent("recorded"))
        waitFor({ "${review.mapState.value}" }) { review.mapState.value.model.databaseFileId == "recorded-db" }
        val scan = review.mapState.value
        // A session without its sonar's data opens as a PRO+; the scan is its readings' packets long.
        assertEquals(DeeperModel.DEEPER_PRO_PLUS, scan.sonarModel)
        assertTrue("${scan.packetRenderWidth}", scan.packetRenderWidth > 0f)
        assertEquals(4 * scan.packetRenderWidth, scan.totalPosition)
        assertEquals(ScanMode.Standard, scan.drawModel.scanMode)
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
    fun showsThePhonesBatteryInTheHeader() {
        val application = RuntimeEnvironment.getApplication()
        // Charging on the mains, at 114 of a scale of 200.
        application.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_LEVEL, 114)
                .putExtra(BatteryManager.EXTRA_SCALE, 200)
        )
        val review = review(playbackSpeed = 0)
        waitFor({ "${review.uiState.value.sonarSettings.phoneBatteryState}" }) {
            review.uiState.value.sonarSettings.phoneBatteryState == BatteryViewState(57, true)
        }
    }

    @Test
    fun showsTheRecordedTimeInTheClockFormatOfTheSettings() {
        val review = review(playbackSpeed = 0)
        val clock = { review.uiState.value.sonarSettings.clockState }
        waitFor({ clock().toString() }) { clock().timeFormat == "hh:mm a" }

        PreferenceDateTimeSource(RuntimeEnvironment.getApplication()).setEnabled(true)
        waitFor({ clock().toString() }) { clock().timeFormat == "HH:mm" }
        // The player's position in the recording: its time shows in the header.
        val recorded = 1_700_000_000_000L
        review.dispatch(OnTimestampChanged(recorded, 3.5f, 12f))
        waitFor({ clock().toString() }) { clock().timeText == SimpleDateFormat("HH:mm").format(recorded) }
    }

    @Test
    fun keepsTheMapsLayersAndAFreeUserOnTheFreeLayer() {
        // A global depth map stored for a user who has no premium, with the catches hidden.
        val application = RuntimeEnvironment.getApplication()
        val stored = MapSettingsRepository(Dispatchers.IO, MapSettingsPrefs(PreferencesModule.provideDefaultPreferences(application)))
        runBlocking {
            SelectionUseCase(stored)(WaterLayerType.GLOBAL)
            SetCatchesEnabledUseCase(stored)(false)
        }
        val review = review(playbackSpeed = 0)
        val layers = { review.uiState.value.layerSettings }
        // The store's seed already counts as loaded on the free layer: the stored settings are in
        // once the catches show hidden, and by then the start's rewrite of the layer is written.
        waitFor({ layers().toString() }) { !layers().isCatchesOn }
        assertEquals(WaterLayerType.OUTLINE, layers().waterLayerType)

        review.dispatch(OnMarksVisibilityChanged(false))
        waitFor({ layers().toString() }) { !layers().isMarksOn }
        review.dispatch(OnWaterLayerTypeChanged(WaterLayerType.GLOBAL))
        repeat(5) { tick() }
        assertEquals(WaterLayerType.OUTLINE, layers().waterLayerType)
    }

    @Test
    fun aStoredScanBringsItsSonarAndLengthAndScrollsWithinThem() {
        val application = RuntimeEnvironment.getApplication()
        val readings = runBlocking(Dispatchers.IO) { ScanSessionStore(Dispatchers.Unconfined, application).open("lake-1-db")!!.syncDao() }
        fun defaults(mode: ScanMode) = ScanHistoryDefaults(
            DeeperModel.DEEPER_CHIRP_PLUS, mode, MapPos(25.28, 54.68), 2f, 800f, true, "lake-1-db", readings, null,
            "mcu-7", "00:11:22:33:44:55", "hw-3", "fw-8.1",
        )
        val review = review(playbackSpeed = 0)

        review.dispatch(defaults(ScanMode.Boat))
        waitFor({ "${review.uiState.value.deviceState}" }) { review.uiState.value.deviceState is DeviceState.SonarState }
        val sonar = review.uiState.value.deviceState as DeviceState.SonarState
        assertEquals(listOf("fw-8.1", "hw-3", "mcu-7", "00:11:22:33:44:55"), listOf(sonar.fwVersion, sonar.hwVersion, sonar.mcuId, sonar.macAddress))
        assertEquals(54.68, sonar.lat!!, 0.0)
        // The recorded details hold no reading yet: the header shows none.
        assertEquals("--", review.uiState.value.sonarSettings.depthState.value)
        assertEquals(800f, review.mapState.value.totalPosition)

        // Scrolled by hand: a short way while playing plays on, a long way stops; near the end of a
        // scan that is live, the focus snaps to its end.
        review.dispatch(PlaybackToggled)
        tick()
        review.dispatch(ScrolledManuallyEvent(30))
        tick()
        assertTrue(review.playing)
        val before = review.focus
        review.dispatch(ScrolledManuallyEvent(300))
        repeat(3) { tick() }
        assertFalse(review.playing)
        assertEquals(before + 300f, review.focus)
        review.dispatch(ScrolledManuallyEvent(600))
        tick()
        assertEquals("the end of the scan", 800f, review.focus)
        review.dispatch(ScrolledManuallyEvent(-5))
        tick()
        assertEquals("snapped to the live end", 800f, review.focus)

        // A bait boat's scan: its sonar rides in the boat's state.
        review.dispatch(defaults(ScanMode.DeeperWelmeNo))
        waitFor({ "${review.uiState.value.deviceState}" }) { review.uiState.value.deviceState is DeviceState.WelmeNoState }
        assertEquals(sonar, (review.uiState.value.deviceState as DeviceState.WelmeNoState).sonar)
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
