/*
 * Event value whose MapPos defaults to null, so callers can create it with no arguments at all.
 */
package app.event2

import com.rallevia.core.MapPos

data class OnUnfollowLocationToggled(
    val position: MapPos? = null,
)
