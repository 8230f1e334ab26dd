/*
 * A ColorPaletteEvent that carries only the id of one palette.
 */
package colorpalette

import eu.eldenia.core.utils.Id

data class OnColorPaletteCreated(
    val colorPaletteId: Id
) : ColorPaletteEvent
