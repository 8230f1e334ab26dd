/*
 * Immutable depth-control UI state: text, a color and three enable flags, defaulting to empty,
 * zero-valued color and disabled.
 */
package app.events3

import app.color.ColorInt2
import app.color.ColorValue

data class DepthControlsState(
    val depthText: String = "",
    val color: ColorValue = ColorInt2(0),
    val incrementEnabled: Boolean = false,
    val decrementEnabled: Boolean = false,
    val colorChangedEnabled: Boolean = false,
)
