/*
 * Closed set of map marker kinds: NoMarker carries nothing, the others carry a map position, and
 * Depth also carries a text value.
 */
package app.event2

import com.rallevia.core.MapPos

sealed interface MapMarker {
    object NoMarker : MapMarker
    data class FishingSpot(val position: MapPos) : MapMarker
    data class BoatRamp(val position: MapPos) : MapMarker
    data class Depth(val value: String, val position: MapPos) : MapMarker
}
