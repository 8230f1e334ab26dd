/*
 * Bundles position, zoom level and rotation into one value-compared event.
 */
package app.event2

import com.rallevia.core.MapPos

data class OnMapIdle(
    val position: MapPos,
    val zoomLevel: Float,
    val rotation: Float,
)
