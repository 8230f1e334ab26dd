/*
 * Checks the review's marks as map markers and the details a selected catch shows. The markers are
 * read by reflection from the review's private store state. The helper stores a dock and a catch
 * in a fresh marks component, in the given units. It builds the review through a ViewModelProvider
 * so clearing the model store clears it, collects its effects, and loads the review. Once both
 * markers exist, it selects the catch and hands the first catch-tracking effect's state to the
 * check. The last test feeds the review's markers into a MarkLayer and reads back what the layer's
 * private data source holds.
 */
package app.injection2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.bottomsheet.MapState
import app.effect.Attribute
import app.event2.LoadReviewEvent
import app.event2.OnSelectedMarkChanged
import app.injection.factories.MapScanViewModel
import app.layers.MarkLayer
import app.map.MarksMarkers
import app.map.element.MarkersState
import app.marker.TypedMarker
import app.marks3.Mark
import app.mirera.MarkCytaNiaState
import app.scan.splitter.ScanScreenState
import com.rallevia.datasources.LocalVectorDataSource
import com.rallevia.projections.EPSG4326
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.feature.map.injection.MapModule
import eu.eldenia.core.enums.Units
import eu.eldenia.features.marks.domain.entity.MapMark
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import testing.marksComponent
import testing.store
import testing.waitFor

/** The review's marks on its map (MarkerStyleMapper) and a selected mark's details (MarkDetailsFactory). */
@RunWith(RobolectricTestRunner::class)
class ScanReviewMarkDetailsTest {

    /** The map's markers in the review's store state. */
    @Suppress("UNCHECKED_CAST")
    private val MapScanViewModel.markers: List<TypedMarker>
        get() {
            // getDeclaredField throws if the store state field is renamed; the value is read at
            // each call, not kept.
            val field = MapScanViewModel::class.java.getDeclaredField("storeState").apply { isAccessible = true }
            return (field.get(this) as StateFlow<ScanScreenState>).value.mapState.markMarkers.markers
        }

    private fun mark(id: String, data: MapMark) =
        Mark(id, 54.0, 25.0, "Old pier", "Lake Asveja", userDefinedTime = "2026-06-01T06:30:00+0000", markData = data)

    /**
     * Length 45.0 and weight 2500 are the values the tests expect to see as 45 cm and 2.5 kg.
     */
    private val pike = mark("catch-1", MapMark.ZaldeTro(fishId = "pike", length = 45.0, weight = 2500))

    /**
     * Opens the review over a marks store holding a dock and [pike], in the user's [units], selects
     * the catch and runs [check] on its details; then the review is cleared.
     */
    private fun selectedCatch(units: Units, check: (MapScanViewModel, MarkCytaNiaState) -> Unit) {
        val component = marksComponent(RuntimeEnvironment.getApplication() as SonarApplication)
        // Units are set before the review is built, so the details come out in them.
        component.userSettings.setUnits(units)
        component.store(mark("place-1", MapMark.PlaceType.Dock))
        component.store(pike)
        val models = ViewModelStore()
        // Through ViewModelProvider the review sits in models, and models.clear() in finally
        // clears it; the factory ignores modelClass and always builds the review.
        val review = ViewModelProvider(models, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ScanReviewStoreInjectors.mapScanViewModel(component) as T
        })[MapScanViewModel::class.java]
        val effects = mutableListOf<Any>()
        // On Unconfined, launch starts collecting in this thread at once, so the collector is in
        // place before the dispatches below.
        val collecting = CoroutineScope(Dispatchers.Unconfined)
        try {
            collecting.launch { review.effects.collect { effects += it } }
            review.dispatch(LoadReviewEvent("lake-1"))
            // Selecting before both markers exist could run ahead of the loaded marks.
            waitFor({ "${review.markers.map { it.getIdentifier() }}" }) { review.markers.size == 2 }
            review.dispatch(OnSelectedMarkChanged("catch-1"))
            waitFor({ "$effects" }) { effects.any { it is MapState.Tracking.Catch } }
            // Only the first catch-tracking effect is checked, even if more arrive.
            check(review, (effects.first { it is MapState.Tracking.Catch } as MapState.Tracking.Catch).state)
        } finally {
            // Collection stops first, then the review is cleared, and idling runs what the
            // clearing posted.
            collecting.cancel()
            models.clear()
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun storedMarksShowAsMarkersAndASelectedCatchShowsItsDetails() = selectedCatch(Units.METRIC) { review, details ->
        // Each mark a marker of its kind; the selected one turns active.
        val place = review.markers.first { it.getIdentifier() == "place-1" }
        // The dock place's marker has type "map_place" and subtype "dock".
        assertEquals(listOf("map_place", "dock"), listOf(place.type, place.subtype))
        // The active flag can arrive after the details effect, so it is waited for.
        waitFor({ "${review.markers.map { it.isActive }}" }) { review.markers.single { it.isActive }.getIdentifier() == "catch-1" }

        assertEquals("catch-1", details.markId.value)
        // Latitude, then longitude, each to six decimal places.
        assertEquals("54.000000, 25.000000", details.locationText)
        // The subtitle begins with the lake name, then a new line and the date.
        assertTrue(details.subtitle, details.subtitle.startsWith("Lake Asveja\nJune 1, 2026"))
        val measured = details.attributes.list.filterIsInstance<Attribute.MeasurementAttribute>().map { it.value + " " + it.units }
        // Only measurement attributes, each written as value, space and unit; 45.0 shows as "45",
        // and 2500 as "2.5 kg".
        assertEquals(listOf("45 cm", "2.5 kg"), measured)
    }

    @Test
    fun aCatchsLengthAndWeightShowInTheUsersImperialUnits() = selectedCatch(Units.IMPERIAL) { _, details ->
        // 45 cm is 17.7 inches, shown whole; 2500 g is 5.51 pounds.
        val measured = details.attributes.list.filterIsInstance<Attribute.MeasurementAttribute>().map { it.value + " " + it.units }
        // The length shows rounded to a whole number and the weight with two decimals.
        assertEquals(listOf("18 in", "5.51 lb"), measured)
    }

    @Test
    fun aNewCatchJoinsTheMapsMarkLayerBesideOneOfItsKindAndADeletedOneLeavesIt() {
        val application = RuntimeEnvironment.getApplication() as SonarApplication
        val component = marksComponent(application)
        // Two catches with the same data as pike, so their markers are of one kind.
        listOf("catch-1", "catch-2").forEach { component.store(mark(it, pike.markData)) }
        val models = ViewModelStore()
        val review = ViewModelProvider(models, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ScanReviewStoreInjectors.mapScanViewModel(component) as T
        })[MapScanViewModel::class.java]
        // A MarkLayer built apart from the review, with the app's cluster element builder; the
        // test hands it markers itself.
        val layer = MarkLayer(EPSG4326(), MapModule.provideClusterElementBuilder(application))
        // Reads the layer's private dataSource by reflection; sorting the identifiers makes the
        // comparison independent of order.
        val shown = {
            val all = (MarkLayer::class.java.getDeclaredField("dataSource").apply { isAccessible = true }.get(layer) as LocalVectorDataSource).all
            (0 until all.size().toInt()).map { (all.get(it) as TypedMarker).getIdentifier() }.sorted()
        }
        try {
            review.dispatch(LoadReviewEvent("lake-1"))
            waitFor({ "${review.markers.map { it.getIdentifier() }}" }) { review.markers.size == 2 }
            // The layer shows only the markers handed to its listener, so each change below is
            // followed by another setListener.
            layer.setListener(MarkersState(MarksMarkers(review.markers)))

            // A mark stored after loading reaches the review's markers without a new
            // LoadReviewEvent.
            component.store(mark("catch-3", pike.markData))
            waitFor({ "${review.markers.map { it.getIdentifier() }}" }) { review.markers.size == 3 }
            layer.setListener(MarkersState(MarksMarkers(review.markers)))
            assertEquals(listOf("catch-1", "catch-2", "catch-3"), shown())

            // Deleting through the repository removes the marker the same way.
            runBlocking { component.storeGraph.marksRepository.delete("catch-2") }
            waitFor({ "${review.markers.map { it.getIdentifier() }}" }) { review.markers.size == 2 }
            layer.setListener(MarkersState(MarksMarkers(review.markers)))

            // The deleted catch leaves the layer, and the other two stay.
            assertEquals(listOf("catch-1", "catch-3"), shown())
        } finally {
            models.clear()
            ShadowLooper.idleMainLooper()
        }
    }
}
