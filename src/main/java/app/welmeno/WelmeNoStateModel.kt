/*
 * Flat state record. The flags isInWater and hasHomePointSet hold 1L for true and 0L for false, so
 * read them by comparing with 1L.
 */
package app.welmeno

import app.quadadex.LocationModel

data class WelmeNoStateModel (
    val id: Long?,
    val connectionQuality: Long?,
    val speed: Long?,
    val hdop: Int?,
    val direction: Long?,
    val controlState: Long?,
    val location: LocationModel?,
    val userLocation: LocationModel?,
    val time: Long?,
    val isInWater: Long?,
    val targetPointIndex: Long?,
    val temperature: Float?,
    val gpsStatus: Int?,
    val hasHomePointSet: Long?
)
