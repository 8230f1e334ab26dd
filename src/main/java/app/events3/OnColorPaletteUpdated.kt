/*
 * Palette event wrapping one Id, readable only through getColorPaletteId.
 */
package app.events3

import eu.eldenia.core.utils.Id

data class OnColorPaletteUpdated (
    private val colorPaletteId: Id
) : PaletteEvent {
    fun getColorPaletteId() = colorPaletteId
}
