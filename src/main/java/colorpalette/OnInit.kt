/*
 * A ColorPaletteEvent with a nullable palette id and a global bathymetry flag.
 */
package colorpalette

import eu.eldenia.core.utils.Id

data class OnInit(
    val colorPaletteId: Id?,
    val isGlobalBathymetry: Boolean
) : ColorPaletteEvent
