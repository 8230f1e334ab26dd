/*
 * Event asking to show the personal bathymetry color palette list for a given id.
 */
package app.event2

import eu.eldenia.core.utils.Id

data class OnShowPersonalBathymetryColorPaletteListView(
    val id: Id,
)
