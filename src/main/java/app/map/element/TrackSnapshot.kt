/*
 * Captures a track at one moment as a LayerScope: optional current location, its points, a
 * timestamp and an active flag.
 */
package app.map.element

import app.map3.LayerScope

class TrackSnapshot(
    val location: android.location.Location?,
    val points: List<PointInfo>,
    val timestamp: Long,
    val isActive: Boolean
) : LayerScope {

    /**
     * One track point with its position, index, optional mark id and flags.
     */
    data class PointInfo(
        val position: android.location.Location,
        val index: Int,
        val markId: String?,
        val isActive: Boolean,
        val hasFunction: Boolean,
        val isHomePoint: Boolean
    )
}
