/*
 * Reports a camera position and a float zoom level as one event.
 */
package app.event2

import com.rallevia.core.MapPos

data class OnMapCameraPositionChanged(
    val cameraPosition: MapPos,
    val zoomLevel: Float
)
