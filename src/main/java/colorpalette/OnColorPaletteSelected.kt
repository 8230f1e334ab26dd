/*
 * A ColorPaletteEvent holding a single palette id and no other data.
 */
package colorpalette

import eu.eldenia.core.utils.Id

data class OnColorPaletteSelected(
    val colorPaletteId: Id
) : ColorPaletteEvent
