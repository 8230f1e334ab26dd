/*
 * Feeds MapViewModel a sequence of map actions while a collector on the immediate main dispatcher
 * records every event. It then checks which actions produced events and that UpdateState replaced
 * the state. The main looper is idled before the collector is cancelled, so events queued on it
 * still arrive.
 */
package eu.eldenia.features.map.presentation.map

import app.map.CartoMapState
import com.rallevia.core.MapPos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import map.events.MapClickEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MapViewModelTest {

    @Test
    fun theMapReportsWhereItStoppedAndTheStateItIsGiven() {
        val viewModel = MapViewModel()
        val events = mutableListOf<MapEvent>()
        // The test thread is Robolectric's main thread, so the immediate dispatcher starts
        // collecting within launch.
        val collector = CoroutineScope(Dispatchers.Main.immediate)
        collector.launch { viewModel.eventFlow.collect { events += it } }

        val focus = MapPos(24.1, 56.9)
        viewModel.onAction(MapAction.OnMapMoved(focus, 12f, 0f))
        // A focus lying on a zero axis is not a place the map stopped at.
        viewModel.onAction(MapAction.OnMapStable(MapPos(12.5, 0.0), 12f, 0f))
        viewModel.onAction(MapAction.OnMapStable(focus, 14f, 90f))
        viewModel.onAction(MapAction.OnLayerEventInvoked(MapClickEvent.OnBathymetryPolygonClick(focus)))
        val state = CartoMapState(zoom = 7f, followLocation = true)
        viewModel.onAction(MapAction.UpdateState(state))
        ShadowLooper.idleMainLooper()
        collector.cancel()

        // In order, the moved focus gives OnMapRefresh, the stable focus on a zero axis gives
        // nothing, the next stable focus gives OnMapIdle with zoom 14 and bearing 90, and the
        // layer click gives OnBathymetryPolygonClicked.
        assertEquals(
            listOf(MapEvent.OnMapRefresh, MapEvent.OnMapIdle(focus, 14f, 90f), MapEvent.OnBathymetryPolygonClicked(focus)),
            events,
        )
        // UpdateState has no event of its own; it replaces the state with the given one.
        assertEquals(state, viewModel.stateFlow.value)
    }
}
