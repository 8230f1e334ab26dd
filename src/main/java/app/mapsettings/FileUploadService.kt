package app.mapsettings

import eu.eldenia.features.map.data.model.MapSettingsModel
import map.settings.DEFAULT

/**
 * The map settings that MapSettingsPrefs reads when nothing is stored, and writes when the stored
 * settings lack fields: map.settings.DEFAULT in its stored form.
 */
object FileUploadService {

    fun defaultValue(): MapSettingsModel = with(DEFAULT) {
        MapSettingsModel(
            isBathymetryOn = isBathymetryOn,
            waterLayerType = waterLayerType,
            isDepthLabelsOn = isDepthLabelsOn,
            isPersonalBathymetryOn = isPersonalBathymetryOn,
            isPopularSpotsOn = isPopularSpotsOn,
            isFishingSpotsOn = isFishingSpotsOn,
            isBoatRampsOn = isBoatRampsOn,
            isMarksOn = isMarksOn,
            isCatchesOn = isCatchesOn,
            isPlacesOn = isPlacesOn,
            is3DShadingOn = is3DShadingOn,
            castingRadius = castingRadius,
            placeFilter = placeFilter,
        )
    }
}
