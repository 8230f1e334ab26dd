/*
 * Holds the selected color and whether the picker shows, hidden by default.
 */
package app.thumb

import app.color.ColorValue

data class ColorPickerState(
    val selectedColor: ColorValue,
    val visible: Boolean = false,
)
