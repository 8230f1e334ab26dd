package eu.eldenia.app.feature.map.deeper

import androidx.lifecycle.ViewModel
import arch.mvi.state.lifecycle.StateSource
import com.rallevia.projections.Projection
import eu.eldenia.app.feature.map.data.DeeperMapData
import eu.eldenia.map.MapAction
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The map of a screen (one an activity, shared by DeeperMapFragment and the screen over it): turns
 * the actions into the map events that the fragment hands its map view, in order, none lost while
 * the map is not shown. Positions go to the map in its base [projection].
 */
class DeeperMapViewModel(private val projection: Projection) : ViewModel(), StateSource<DeeperMapViewModel.Event> {

    /** One map event for the map fragment. */
    class Event(val content: DeeperMapEvent)

    private val events = Channel<Event>(Channel.UNLIMITED)
    override val states: Flow<Event> = events.receiveAsFlow()

    var state = DeeperMapState()
        private set

    internal fun handleAction(action: MapAction) {
        when (action) {
            is DeeperMapAction.Layers -> send(DeeperMapEvent.SetLayers(DeeperMapData.MapLayers(action.layerControllers)))
            is DeeperMapAction.SetMarks -> send(DeeperMapEvent.BuildMarks(DeeperMapData.MarkData.AddMarks(action.marks)))
            is DeeperMapAction.SetFocusWithZoom -> send(
                DeeperMapEvent.Zoom(DeeperMapData.FocusWithZoom(projection.fromWgs84(action.location), FOCUS_ZOOM, FOCUS_SECONDS)),
            )
            is DeeperMapAction.SetActiveMark -> send(DeeperMapEvent.ActivateMark(action.markId, DeeperMapData.MarkData.ActivateMark(action.markId)))
            is DeeperMapAction.ChangeDefaultState -> state = state.copy(allowToClickMarks = action.allowToClickMarks)
            else -> Unit
        }
    }

    private fun send(event: DeeperMapEvent) {
        events.trySend(Event(event))
    }

    private companion object {
        const val FOCUS_ZOOM = 16f
        const val FOCUS_SECONDS = 0.5f
    }
}
