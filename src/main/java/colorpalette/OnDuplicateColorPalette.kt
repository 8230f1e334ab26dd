/*
 * A ColorPaletteEvent that identifies one palette by its id alone.
 */
package colorpalette

import eu.eldenia.core.utils.Id

data class OnDuplicateColorPalette(
    val colorPaletteId: Id
) : ColorPaletteEvent
