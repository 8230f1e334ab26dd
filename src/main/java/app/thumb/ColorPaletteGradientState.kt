/*
 * Holds a palette's id, its color stops and an enabled flag. By default it has a fresh random id
 * and two stops at 0 and 1 with identical packed colors.
 */
package app.thumb

import app.color.ColorInt2
import app.components.ItemList
import colorpalette.ColorState
import eu.eldenia.core.utils.Id

data class ColorPaletteGradientState(
    val colorPaletteId: Id = Id.newRandom(),
    val colors: ItemList = ItemList(
        items = listOf(
            ColorState(0f, ColorInt2.of(ColorInt2.packInt(0))),
            ColorState(1f, ColorInt2.of(ColorInt2.packInt(0)))
        )
    ),
    val enabled: Boolean = true
)
