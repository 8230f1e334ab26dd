/*
 * Converts map display settings between the domain MapSettings and the data-layer
 * MapSettingsModel, copying each flag field by field. toModel copies every value as it is, while
 * toSettings fills in defaults for the two fields that can be null in the model.
 */
package app.map.settings

import eu.eldenia.features.map.data.model.MapSettingsModel
import eu.eldenia.features.map.domain.entity.CastingRadius
import eu.eldenia.features.map.domain.util.PlaceFilter
import map.settings.MapSettings

fun MapSettings.toModel(): MapSettingsModel {
    // No defaults are applied in this direction, so the model gets exactly what the settings hold.
    return MapSettingsModel(
        isBathymetryOn = this.isBathymetryOn,
        waterLayerType = this.waterLayerType,
        isPersonalBathymetryOn = this.isPersonalBathymetryOn,
        isDepthLabelsOn = this.isDepthLabelsOn,
        isPopularSpotsOn = this.isPopularSpotsOn,
        isFishingSpotsOn = this.isFishingSpotsOn,
        isBoatRampsOn = this.isBoatRampsOn,
        isMarksOn = this.isMarksOn,
        isCatchesOn = this.isCatchesOn,
        isPlacesOn = this.isPlacesOn,
        is3DShadingOn = this.is3DShadingOn,
        castingRadius = this.castingRadius,
        placeFilter = this.placeFilter
    )
}

/**
 * Each flag is paired by hand, field by field.
 */
fun MapSettingsModel.toSettings(): MapSettings {
    // A null castingRadius becomes a default CastingRadius(). A null placeFilter becomes the full
    // list of PlaceFilter values, so every filter is included.
    return MapSettings(
        isBathymetryOn = this.isBathymetryOn,
        waterLayerType = this.waterLayerType,
        isDepthLabelsOn = this.isDepthLabelsOn,
        isPersonalBathymetryOn = this.isPersonalBathymetryOn,
        isPopularSpotsOn = this.isPopularSpotsOn,
        isFishingSpotsOn = this.isFishingSpotsOn,
        isBoatRampsOn = this.isBoatRampsOn,
        isMarksOn = this.isMarksOn,
        isCatchesOn = this.isCatchesOn,
        isPlacesOn = this.isPlacesOn,
        is3DShadingOn = this.is3DShadingOn,
        castingRadius = this.castingRadius ?: CastingRadius(),
        placeFilter = this.placeFilter ?: PlaceFilter.values().toList()
    )
}
