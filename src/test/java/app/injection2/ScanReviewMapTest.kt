/*
 * Two tests check how the review's map middleware reacts to what the store is handed. The first
 * test seeds a session database and the app's scans with a short boat scan, then loads the full
 * review store. It drives the sonar time and a focus action through it, and reads the map state
 * and the marks repository. The second test puts the map middleware alone in front of a reducer
 * that only records actions. It compares the tags of the newest layer list after a scan mode and
 * after map settings are dispatched.
 */
package app.injection2

import androidx.lifecycle.ViewModelStore
import app.display2.ScanMode
import app.entity.BathymetryDataEntity
import app.entity.SonarDataEntity
import app.event2.FocusMapAction
import app.event2.LoadReviewEvent
import app.event2.MapSettingsChanged
import app.event2.OnMapLayersChanged
import app.event2.OnScanModeChanged
import app.event2.OnTimestampChanged
import app.files.FileInfo
import app.files.FileStatus2
import app.flow2.Flow
import app.flow2.applyMiddleware
import app.flow2.createStore
import app.result.getOrNull
import app.scan.model.Scan
import app.scan.splitter.ScanScreenState
import com.rallevia.core.MapPos
import eu.eldenia.app.SonarApplication
import eu.eldenia.features.marks.domain.entity.MapMark
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import map.settings.MapSettingsDefaults
import map.settings.WaterLayerType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.map.PersonalBathymetryStandIn
import testing.waitFor

/** The scan review's map middleware (VectorMapMiddlewareFactory) as ScanReviewStoreInjectors chains it in. */
@RunWith(RobolectricTestRunner::class)
class ScanReviewMapTest {

    /**
     * The getter reads the current application on each access; the component is lazy, so it is
     * built once per test instance, on its first use.
     */
    private val application get() = RuntimeEnvironment.getApplication() as SonarApplication
    private val component by lazy { SubcomponentFactories.newFactory().create(application) as SubcomponentFactories }

    @Test
    fun theReviewedBoatScansPlaceMovesTheMapThereAndAPlaceIsMadeAtIt() {
        // A boat scan whose track passes 54.68 N 25.28 E at its second reading.
        runBlocking(Dispatchers.IO) {
            // open returns a nullable database, and !! fails the test if it does not open; the
            // name "boat-db" is also the file id in the Scan below, and that id is how the review
            // finds this database.
            val database = HistoryInjectors.sessions(component).open("boat-db")!!
            // Three readings at 0, 1000 and 2000 ms; 1_000L is the time the test dispatches later.
            listOf(0L, 1_000L, 2_000L).forEach { time ->
                database.syncDao().insert(SonarDataEntity(null, time, null, 0, 0L, 1f, 2f, 15f, null, null))
            }
            database.layerDao().insert(BathymetryDataEntity(1L, 0L, 54.67, 25.27, null, null, 5, 3f, 0f, 0, 0))
            // This bathymetry row, at 54.68 N 25.28 E, shares its time with the second reading, so
            // it is the position the map should reach.
            database.layerDao().insert(BathymetryDataEntity(2L, 1_000L, 54.68, 25.28, null, null, 5, 3f, 0f, 0, 0))
            // The Scan's id "boat" is what LoadReviewEvent asks for below.
            component.storeGraph.localRepository.insert(
                Scan("boat", 2_000L, 0L, 0L, 2_000L, ScanMode.Boat, "00:11:22:33:44:55", "Lake", null, FileInfo("boat-db", 1L, FileStatus2.Local))
            )
        }
        val review = ScanReviewStoreInjectors.mapScanViewModel(component)
        review.dispatch(LoadReviewEvent("boat"))
        // Until the map state names "boat-db", the readings are not loaded, and dispatching a time
        // before then has nothing to move to.
        waitFor({ "${review.mapState.value}" }) { review.mapState.value.model.databaseFileId == "boat-db" }

        // The sonar view's time reaches the second reading and stays there a frame: the boat moves
        // there, and with the next frame's sonar state the map centres on it.
        val map = { review.settingsFlowState.value }
        // MapPos takes longitude first, so MapPos(25.28, 54.68) is the row at 54.68 N 25.28 E.
        review.dispatch(OnTimestampChanged(1_000L, 3f, 12f))
        waitFor({ "${map().activePosition}" }) { map().activePosition == MapPos(25.28, 54.68) }
        // The camera check below expects this second, identical dispatch; the active position
        // alone is moved by the first.
        review.dispatch(OnTimestampChanged(1_000L, 3f, 12f))
        waitFor({ "${map().cameraPosition}" }) { map().cameraPosition == MapPos(25.28, 54.68) }
        // The centred map also carries zoom 17.
        assertEquals(17f, map().zoom)

        // The place is made at the active position and stored through the component's marks
        // repository.
        review.dispatch(FocusMapAction)
        // A lambda, so each waitFor poll queries the repository again; a failed or null result
        // becomes an empty list, and polling goes on.
        val marks = { runBlocking { component.storeGraph.marksRepository.getMarks().getOrNull().orEmpty() } }
        waitFor({ "${marks()}" }) { marks().isNotEmpty() }
        // single() also fails if more than one mark was stored.
        val place = marks().single()
        assertEquals(MapMark.PlaceType.Place, place.markData)
        assertEquals(54.68 to 25.28, place.latitude to place.longitude)
        // Clearing a throwaway ViewModelStore that holds the review clears the view model, ending
        // its work before the next test.
        ViewModelStore().apply { put("review", review) }.clear()
    }

    @Test
    fun theLayersFollowTheScanModeAndTheMapSettings() {
        // The reducer appends every action that reaches it and returns the state unchanged, so the
        // list shows what the middleware passes on.
        val reduced = mutableListOf<Any>()
        // Unconfined scopes run coroutine work in the dispatching thread until it suspends, so the
        // asserts below read the list without waiting.
        val store = applyMiddleware(
            CoroutineScope(Dispatchers.Unconfined).createStore<Any?, Any>({ state, action -> reduced += action; state }, ScanScreenState(), null),
            ScanReviewMapInjectors.map(component, CoroutineScope(Dispatchers.Unconfined), PersonalBathymetryStandIn()).getFlow() as Flow,
        )
        // last() throws if no OnMapLayersChanged has reached the reducer yet.
        val layers = { reduced.filterIsInstance<OnMapLayersChanged>().last().layers.map { it.tag } }

        // A bait boat with the depth scanner: its track, home, mission and live depth map.
        store.dispatch(OnScanModeChanged(ScanMode.DeeperWelmeNo))
        // List equality checks the order of the layers as well as which ones are there.
        assertEquals(
            listOf(
                "OutlineLayer", "PersonalBathymetryStaticLayer", "FishingSpotsLayer", "PersonalBathymetryDynamicLayer", "BoatRampsLayer",
                "HomePointIconLayer", "AccuracyCircleLayer", "TravelPathLayer", "BoatLayer", "HumanIconLayer", "WelmeNoMissionLayer",
                "SonarIconLayer", "MarkLayer", "BalloonPopupLayer",
            ),
            layers(),
        )

        // Hardness water without 3D shading or the personal depth map, on a standard scan.
        store.dispatch(
            MapSettingsChanged(MapSettingsDefaults.default.copy(waterLayerType = WaterLayerType.HARDNESS, is3DShadingOn = false, isPersonalBathymetryOn = false))
        )
        // Against the list above, Hardness and WaterInfo take Outline's place, and the bathymetry,
        // home, boat, mission and ramp-to-boat layers are gone.
        assertEquals(
            listOf(
                "HardnessLayer", "WaterInfoLayer", "FishingSpotsLayer", "BoatRampsLayer",
                "AccuracyCircleLayer", "TravelPathLayer", "HumanIconLayer", "SonarIconLayer", "MarkLayer", "BalloonPopupLayer",
            ),
            layers(),
        )
    }
}
