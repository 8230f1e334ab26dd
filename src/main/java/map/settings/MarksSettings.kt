/*
 * Holds the marks, catches and places toggles plus the place filter list.
 */
package map.settings

import eu.eldenia.features.map.domain.util.PlaceFilter

data class MarksSettings(
    val isMarksOn: Boolean,
    val isCatchesOn: Boolean,
    val isPlacesOn: Boolean,
    val placeFilter: List<PlaceFilter>
)
