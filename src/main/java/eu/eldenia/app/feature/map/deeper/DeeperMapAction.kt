package eu.eldenia.app.feature.map.deeper

import com.rallevia.core.MapPos
import eu.eldenia.app.modules.map.marker.MarkMarker
import eu.eldenia.map.ClickType
import eu.eldenia.map.LayerController
import eu.eldenia.map.MapAction

/** What the map fragment and the screens over it ask of DeeperMapViewModel. */
sealed class DeeperMapAction : MapAction() {
    /** A click on an element of one of the map's layers. */
    class MapClick(val type: ClickType) : DeeperMapAction()

    object OnScreenTouched : DeeperMapAction()

    object OnViewResumed : DeeperMapAction()

    object MapTap : DeeperMapAction()

    class DoubleMapTap(val position: MapPos) : DeeperMapAction()

    /** The map stopped moving, focused on this position (in the map's base projection). */
    class DidStopMoving(val position: MapPos) : DeeperMapAction()

    class ChangeDefaultState(val allowToClickMarks: Boolean) : DeeperMapAction()

    /** The layers the map shows, replacing those it had. */
    class Layers(val layerControllers: List<LayerController>) : DeeperMapAction()

    class SetMarks(val marks: List<MarkMarker>) : DeeperMapAction()

    /** Focuses the map on a place (WGS84: x the longitude, y the latitude), zoomed in to it. */
    class SetFocusWithZoom(val location: MapPos) : DeeperMapAction()

    /** Shows the mark with this id as the active one. */
    class SetActiveMark(val markId: String) : DeeperMapAction()
}
