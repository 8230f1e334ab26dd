package eu.eldenia.features.map.presentation.filter.data

import androidx.annotation.Keep
import casting.AgreementAction

/**
 * Every flag defaults to true, and places defaults to all AgreementAction constants in declaration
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
    val places: List<AgreementAction> = AgreementAction.values().toList()
)
