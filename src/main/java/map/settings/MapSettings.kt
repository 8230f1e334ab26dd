/*
 * Holds map display choices as one immutable value: layer toggles, the water layer style, the
 * casting radius and which place kinds to show.
 */
package map.settings

import eu.eldenia.features.map.domain.entity.CastingRadius
import eu.eldenia.features.map.domain.util.PlaceFilter

data class MapSettings(
    val isBathymetryOn: Boolean,
    val waterLayerType: WaterLayerType,
    val isDepthLabelsOn: Boolean,
    val isPersonalBathymetryOn: Boolean,
    val isPopularSpotsOn: Boolean,
    val isFishingSpotsOn: Boolean,
    val isBoatRampsOn: Boolean,
    val isMarksOn: Boolean,
    val isCatchesOn: Boolean,
    val isPlacesOn: Boolean,
    val is3DShadingOn: Boolean,
    val castingRadius: CastingRadius,
    val placeFilter: List<PlaceFilter>
)
