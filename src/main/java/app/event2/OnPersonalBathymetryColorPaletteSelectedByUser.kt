/*
 * Carries a palette Id, typed as MapEvent for receivers expecting that type.
 */
package app.event2

import eu.eldenia.core.utils.Id

data class OnPersonalBathymetryColorPaletteSelectedByUser(
    val value: Id,
) : MapEvent
