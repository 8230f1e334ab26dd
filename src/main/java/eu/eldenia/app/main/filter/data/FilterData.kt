/*
 * Holds the map filter settings as an immutable value. Every layer and mark toggle defaults to on,
 * and places defaults to the value strings of seven place mark types, so a default instance shows
 * everything.
 */
package eu.eldenia.app.main.filter.data

import eu.eldenia.app.mark.domain.model.MarkType

data class FilterData(
    val isBathymetryOn: Boolean = true,
    val isGlobalBathymetryOn: Boolean = true,
    val isDepthLabelsOn: Boolean = true,
    val isPersonalBathymetryOn: Boolean = true,
    val isMarksOn: Boolean = true,
    val isCatchesOn: Boolean = true,
    val isPlacesOn: Boolean = true,
    val places: List<String> = listOf(
        MarkType.PlaceMarkType.Epsilon.value,
        MarkType.PlaceMarkType.Gamma.value,
        MarkType.PlaceMarkType.Eta.value,
        MarkType.PlaceMarkType.Beta.value,
        MarkType.PlaceMarkType.Alpha.value,
        MarkType.PlaceMarkType.Delta.value,
        MarkType.PlaceMarkType.Zeta.value
    )
)
