/*
 * Holds the edit state of an area-scan mission: four corner locations, plus an estimated path,
 * duration and error that start empty, zero and None.
 */
package app.mapitem

import app.quadadex.LocationModel
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

data class AreaScanMissionEdit(
    val topLeft: LocationModel,
    val topRight: LocationModel,
    val bottomLeft: LocationModel,
    val bottomRight: LocationModel,
    val estimatedPath: List<LocationModel> = listOf(),
    val estimatedDuration: Duration = 0.minutes,
    val error: Effects.EditError = Effects.EditError.None
) : Effects
