/*
 * Event for toggling location following; the position defaults to null when omitted.
 */
package app.event2

import com.rallevia.core.MapPos

data class OnFollowLocationToggled(val position: MapPos? = null)
