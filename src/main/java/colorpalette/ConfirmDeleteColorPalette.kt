/*
 * Data for a delete confirmation: a display title and the target palette id.
 */
package colorpalette

import app.base.IdentifiedObject
import eu.eldenia.core.utils.Id

data class ConfirmDeleteColorPalette(
    val title: String,
    val colorPaletteId: Id
) : IdentifiedObject()
