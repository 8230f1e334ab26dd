/*
 * Holds the edit state of a route mission from the current location; activePointIndex defaults to
 * null, and points, duration and error start empty, zero and None.
 */
package app.mapitem

import app.quadadex.LocationModel
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

data class RouteMissionEdit(
    val currentLocation: LocationModel,
    val activePointIndex: Int? = null,
    val points: List<LocationModel> = listOf(),
    val estimatedDuration: Duration = 0.minutes,
    val error: Effects.EditError = Effects.EditError.None
) : Effects
