/*
 * Pairs a map position with an integer angle as one value-compared event.
 */
package app.event2

import com.rallevia.core.MapPos

data class OnActivePositionChanged(
    val value: MapPos,
    val angle: Int
)
