/*
 * Holds the palette list with its selected and focused ids; an unmatched or null focused id gives
 * index 0.
 */
package colorpalette

import eu.eldenia.core.utils.Id

data class ColorPaletteListState(
    val list: List<ColorPaletteState> = emptyList(),
    val selectedPaletteId: Id? = null,
    val focusedPaletteId: Id? = null
) {
    fun indexOfFocusedPalette(): Int {
        return list.indexOfFirst { it.id == focusedPaletteId }.coerceAtLeast(0)
    }
}
