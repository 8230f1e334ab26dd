package app.map.element

import app.map.MarkerList
import app.map3.LayerScope

/**
 * Wraps a MarkerList so it can be passed where a LayerScope is expected.
 */
class MarkersState(val markMarkers: MarkerList) : LayerScope
