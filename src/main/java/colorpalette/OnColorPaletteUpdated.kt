/*
 * A ColorPaletteEvent whose sole field is the id of one palette.
 */
package colorpalette

import eu.eldenia.core.utils.Id

data class OnColorPaletteUpdated(
    val colorPaletteId: Id
) : ColorPaletteEvent
