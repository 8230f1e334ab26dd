/*
 * Holds map layer and filter switches, with enum settings stored as strings: the water layer type
 * as a name and the place filters as a list of names.
 */
package eu.eldenia.features.map.data.datasource

import androidx.annotation.Keep
import eu.eldenia.features.map.domain.util.PlaceFilter
import eu.eldenia.features.map.domain.entity.CastingRadius
import map.settings.WaterLayerType

/**
 * Defaults turn every switch on, pick the outline water layer and select every PlaceFilter value,
 * so a no-argument instance shows everything.
 */
@Keep
internal data class FilterData(
    val isBathymetryOn: Boolean = true,
    val waterLayerType: String = WaterLayerType.OUTLINE.toString(),
    val isDepthLabelsOn: Boolean = true,
    val isPersonalBathymetryOn: Boolean = true,
    val isPopularSpotsOn: Boolean = true,
    val isFishingSpotsOn: Boolean = true,
    val isBoatRampsOn: Boolean = true,
    val isMarksOn: Boolean = true,
    val isCatchesOn: Boolean = true,
    val isPlacesOn: Boolean = true,
    val castingRadius: CastingRadius = CastingRadius(),
    val places: List<String> = PlaceFilter.values().map { it.toString() },
)
