/*
 * Wraps an Id in a data class compared by that single value.
 */
package app.event2

import eu.eldenia.core.utils.Id

data class OnShowGlobalBathymetryColorPaletteListView(
    val id: Id,
)
