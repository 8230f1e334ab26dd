/*
 * Overlay action pairing an optional location with an action type.
 */
package app.event2

import android.location.Location
import app.quadadex.ActionType

data class GoToSpotAction(
    val location: Location?,
    val action: ActionType,
) : OverlayAction
