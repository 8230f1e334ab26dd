package app.map.settings

import eu.eldenia.features.map.data.model.MapSettingsModel
import eu.eldenia.features.map.domain.entity.CastingRadius
import eu.eldenia.features.map.domain.util.PlaceFilter
import map.settings.MapSettings

/**
 * Copies every flag one to one; castingRadius and placeFilter pass through unchanged, even when
 * null.
 */
fun MapSettings.toModel(): MapSettingsModel {
    return MapSettingsModel(
        isBathymetryOn = this.isBathymetryOn,
        waterLayerType = this.waterLayerType,
        isPersonalBathymetryOn = this.isPersonalBathymetryOn,
        isDepthLabelsOn = this.depthLabelsOn,
        isPopularSpotsOn = this.popularSpotsOn,
        isFishingSpotsOn = this.fishingSpotsOn,
        isBoatRampsOn = this.boatRampsOn,
        isMarksOn = this.marksOn,
        isCatchesOn = this.catchesOn,
        isPlacesOn = this.placesOn,
        is3DShadingOn = this.is3DShadingOn,
        castingRadius = this.castingRadius,
        placeFilter = this.placeFilter
    )
}

/**
 * Field names differ on each side (isDepthLabelsOn and depthLabelsOn), so each flag is paired by
 * hand.
 */
fun MapSettingsModel.toSettings(): MapSettings {
    // A null castingRadius falls back to CastingRadius() defaults, and a null placeFilter to every
    // PlaceFilter value.
    return MapSettings(
        isBathymetryOn = this.isBathymetryOn,
        waterLayerType = this.waterLayerType,
        depthLabelsOn = this.isDepthLabelsOn,
        isPersonalBathymetryOn = this.isPersonalBathymetryOn,
        popularSpotsOn = this.isPopularSpotsOn,
        fishingSpotsOn = this.isFishingSpotsOn,
        boatRampsOn = this.isBoatRampsOn,
        marksOn = this.isMarksOn,
        catchesOn = this.isCatchesOn,
        placesOn = this.isPlacesOn,
        is3DShadingOn = this.is3DShadingOn,
        castingRadius = this.castingRadius ?: CastingRadius(),
        placeFilter = this.placeFilter ?: PlaceFilter.values().toList()
    )
}
