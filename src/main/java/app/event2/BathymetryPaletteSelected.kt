/*
 * Map event holding a selected palette Id, printed under a longer event name.
 */
package app.event2

import eu.eldenia.core.utils.Id

internal data class BathymetryPaletteSelected(
    val value: Id,
) : MapEvent {

    override fun toString(): String = "OnGlobalBathymetryColorPaletteSelectedByUser(value=$value)"
}
