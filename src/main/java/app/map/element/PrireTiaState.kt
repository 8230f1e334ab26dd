package app.map.element

import app.map.PrireTiaMarkers
import app.map3.LayerScope

/**
 * Wraps PrireTiaMarkers so it can be passed where a LayerScope is expected.
 */
class PrireTiaState(val prireTiaMarkers: PrireTiaMarkers) : LayerScope
