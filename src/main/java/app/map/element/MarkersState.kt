package app.map.element

import app.map.MarksMarkers
import app.map3.LayerScope

/**
 * Wraps a MarksMarkers so it can be passed where a LayerScope is expected.
 */
class MarkersState(val markMarkers: MarksMarkers) : LayerScope
