/*
 * Defines the starting map settings and a projection down to the marks-related subset. The
 * defaults turn every toggle on and use the outline water layer, a default-constructed casting
 * radius and seven place filters.
 */
package map.settings

import eu.eldenia.features.map.domain.entity.CastingRadius
import eu.eldenia.features.map.domain.util.PlaceFilter

val DEFAULT = MapSettings(
    isBathymetryOn = true,
    waterLayerType = WaterLayerType.OUTLINE,
    isDepthLabelsOn = true,
    isPersonalBathymetryOn = true,
    isPopularSpotsOn = true,
    isFishingSpotsOn = true,
    isBoatRampsOn = true,
    isMarksOn = true,
    isCatchesOn = true,
    isPlacesOn = true,
    is3DShadingOn = true,
    castingRadius = CastingRadius(),
    placeFilter = listOf(
        PlaceFilter.Place,
        PlaceFilter.FishingSpot,
        PlaceFilter.Warning,
        PlaceFilter.Dock,
        PlaceFilter.Camping,
        PlaceFilter.Parking,
        PlaceFilter.Shop
    )
)

/**
 * Copies the four marks fields, and placeFilter passes on the same list instance, not a copy.
 */
fun MapSettings.toMarksSettings() = MarksSettings(
    isMarksOn = this.isMarksOn,
    isCatchesOn = this.isCatchesOn,
    isPlacesOn = this.isPlacesOn,
    placeFilter = this.placeFilter
)

/** The same defaults under the names that callers reach them by. */
fun defaultMapSettings(): MapSettings = DEFAULT

object MapSettingsDefaults {
    /**
     * The package-qualified name makes these getters read the top-level value rather than this
     * object's own DEFAULT, which would recurse, and both getters return that same instance.
     */
    val DEFAULT: MapSettings get() = map.settings.DEFAULT
    val default: MapSettings get() = map.settings.DEFAULT

    fun toMarksSettings(settings: MapSettings): MarksSettings = settings.toMarksSettings()
}
