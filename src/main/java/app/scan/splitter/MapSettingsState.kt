/*
 * Holds every map display setting in one immutable value. As a data class it is changed by copy
 * with new field values, and two states with the same values compare equal.
 */
package app.scan.splitter

import app.components.ItemList
import app.thumb.ColorPaletteGradientState
import eu.eldenia.features.map.domain.entity.CastingRadius
import eu.eldenia.features.map.domain.util.PlaceFilter
import map.settings.WaterLayerType

/**
 * Every layer toggle defaults to on, while isSettingsLoaded, isActive and
 * isGlobalBathymetryAvailable default to off. The water layer starts as OUTLINE, and placeFilter
 * starts from all PlaceFilter entries in declaration order.
 */
data class MapSettingsState(
    val isSettingsLoaded: Boolean = false,
    val isActive: Boolean = false,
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
    val castingRadius: CastingRadius = CastingRadius(),
    val isGlobalBathymetryAvailable: Boolean = false,
    val personalBathymetryColor: ColorPaletteGradientState = ColorPaletteGradientState(),
    val globalBathymetryColor: ColorPaletteGradientState = ColorPaletteGradientState(),
    val placeFilter: ItemList = ItemList(
        PlaceFilter.entries
    ),
)
