/*
 * Overlay action to go to a location that may be null; only code in the same module can construct
 * it.
 */
package app.event2

import android.location.Location

data class GoToSpot internal constructor(
    val location: Location?,
) : OverlayAction
