/*
 * A ColorPaletteEvent carrying just the id of one color palette.
 */
package colorpalette

import eu.eldenia.core.utils.Id

data class OnEditColorPalette(
    val colorPaletteId: Id
) : ColorPaletteEvent
