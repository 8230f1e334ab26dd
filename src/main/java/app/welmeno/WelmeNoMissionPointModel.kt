/*
 * Flat mission point record; the mapper turns a null index into Int.MIN_VALUE.
 */
package app.welmeno

import app.quadadex.LocationModel

data class WelmeNoMissionPointModel (
    val id: Long?,
    val index: Int?,
    val location: LocationModel,
    val reachedTime: Long?,
    val markId: String?,
    val missionId: Long?
)
