/*
 * Immutable row state for one palette: its colors, protection flag and selection.
 */
package colorpalette

import app.components.ItemList
import eu.eldenia.core.utils.Id

data class ColorPaletteState(
    val id: Id,
    val title: String,
    val colors: ItemList,
    val protected: Boolean,
    val selected: Boolean,
)
