/*
 * Event reporting whether location following is on, with an optional camera position and zoom
 * level.
 */
package app.event2

import com.rallevia.core.MapPos

data class OnFollowLocationStatusChanged internal constructor(
    val followLocation: Boolean,
    val cameraPosition: MapPos?,
    val zoomLevel: Float?,
)
