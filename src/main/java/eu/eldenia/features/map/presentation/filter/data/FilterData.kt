package eu.eldenia.features.map.presentation.filter.data

import androidx.annotation.Keep
import eu.eldenia.features.map.domain.util.PlaceFilter

/**
 * Every flag defaults to true, and places defaults to all PlaceFilter constants in declaration
 * order.
 */
@Keep
data class FilterData(
    val isBathymetryOn: Boolean = true,
    val isGlobalBathymetryOn: Boolean = true,
    val isDepthLabelsOn: Boolean = true,
    val isPersonalBathymetryOn: Boolean = true,
    val isMarksOn: Boolean = true,
    val isCatchesOn: Boolean = true,
    val isPlacesOn: Boolean = true,
    val places: List<PlaceFilter> = PlaceFilter.values().toList()
)
