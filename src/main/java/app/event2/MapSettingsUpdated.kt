/*
 * Map event that captures every map setting in one snapshot: layer toggles, water layer type, 3D
 * shading, casting radius, a list of integer values and whether a map filter is active.
 */
package app.event2

import eu.eldenia.features.map.domain.entity.CastingRadius
import map.settings.WaterLayerType

/**
 * Data-class equality compares all fifteen fields, so two snapshots that differ in any one flag
 * are unequal.
 */
data class OnMapSettingsUpdated(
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
    val isGlobalBathymetryAvailable: Boolean,
    val castingRadius: CastingRadius,
    val values: List<Int>,
    val isMapFilterActive: Boolean,
) : MapEvent
