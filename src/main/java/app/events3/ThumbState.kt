/*
 * Holds a slider thumb's relative position and depth colour, along with its active and dragging
 * flags.
 */
package app.events3

import app.mapstyle.DepthColor

data class ThumbState(
    val relativePosition: Float,
    val depthColor: DepthColor,
    val active: Boolean = false,
    val dragging: Boolean = false
) {
    val depthColorValue get() = depthColor.id
}
