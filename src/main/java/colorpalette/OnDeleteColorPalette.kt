/*
 * A ColorPaletteEvent naming, by id, the palette it refers to.
 */
package colorpalette

import eu.eldenia.core.utils.Id

data class OnDeleteColorPalette(
    val colorPaletteId: Id
) : ColorPaletteEvent
