/*
 * Edit state of a go-to-point mission: one target location and its actions.
 */
package app.mapitem

import app.quadadex.ActionType as Actions
import app.quadadex.LocationModel

data class GoToPointMissionEdit(
    val point: LocationModel,
    val actions: List<Actions>
) : Effects
