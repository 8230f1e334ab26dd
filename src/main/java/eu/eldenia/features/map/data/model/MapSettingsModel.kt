/*
 * Holds map display settings with typed values: a WaterLayerType enum and PlaceFilter values
 * rather than their string names.
 */
package eu.eldenia.features.map.data.model

import androidx.annotation.Keep
import eu.eldenia.features.map.domain.entity.CastingRadius
import eu.eldenia.features.map.domain.util.PlaceFilter
import map.settings.WaterLayerType

/**
 * castingRadius and placeFilter have no default and are nullable, so every caller must pass them,
 * possibly as null; the other fields default to on or to the outline layer.
 */
@Keep
data class MapSettingsModel(
    val isBathymetryOn: Boolean = true,
    val waterLayerType: WaterLayerType = WaterLayerType.OUTLINE,
    val isDepthLabelsOn: Boolean = true,
    val isPersonalBathymetryOn: Boolean = true,
    val isPopularSpotsOn: Boolean = true,
    val isFishingSpotsOn: Boolean = true,
    val isBoatRampsOn: Boolean = true,
    val isMarksOn: Boolean = true,
    val isCatchesOn: Boolean = true,
    val isPlacesOn: Boolean = true,
    val is3DShadingOn: Boolean = true,
    val castingRadius: CastingRadius?,
    val placeFilter: List<PlaceFilter>?
)
