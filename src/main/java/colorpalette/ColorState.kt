/*
 * Holds one palette stop: a color value at a float position.
 */
package colorpalette

import app.color.ColorValue

data class ColorState(
    val position: Float,
    val color: ColorValue,
)
