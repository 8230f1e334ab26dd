/*
 * A ColorPaletteNavigation value whose palette id is null unless given.
 */
package colorpalette

import eu.eldenia.core.utils.Id

data class ShowAddEditColorPaletteScreen(
    val colorPaletteId: Id? = null
) : ColorPaletteNavigation
