/*
 * A ColorPaletteNavigation value carrying the id of the selected palette.
 */
package colorpalette

import eu.eldenia.core.utils.Id

data class ReturnResult(
    val selectedColorPaletteId: Id
) : ColorPaletteNavigation
