/*
 * Describes one waypoint by index and location, optionally tied to a mission through missionId and
 * carrying its actions.
 */
package app.quadadex

data class WelmeNoMissionPoint (
    val id: Long? = null,
    val index: Int,
    val location: LocationModel,
    val reachedTime: Long? = null, // null -> not reached yet
    val markId: String? = null,
    val missionId: Long? = null,
    val isHomePoint: Boolean = false,
    val actions: List<WelmeNoAction> = emptyList())
