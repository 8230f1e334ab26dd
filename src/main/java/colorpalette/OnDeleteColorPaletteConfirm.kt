/*
 * A ColorPaletteEvent pairing a palette id with a Long message id.
 */
package colorpalette

import eu.eldenia.core.utils.Id

data class OnDeleteColorPaletteConfirm(
    val colorPaletteId: Id,
    val messageId: Long
) : ColorPaletteEvent
