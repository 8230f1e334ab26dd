package app.mapsettings3

/**
 * Groups the map-settings use cases behind ProviderContainer; observeMapSettings is private, so
 * this type holds it but does not expose it.
 */
class MapSettingsUseCases(
    override val setBathymetryEnabled: SetBathymetryEnabled,
    override val setWaterLayerType: SetWaterLayerType,
    override val setDepthLabelsEnabled: SetDepthLabelsEnabled,
    override val set3DShadingEnabled: Set3DShadingEnabled,
    override val setPersonalBathymetryEnabled: SetPersonalBathymetryEnabled,
    override val setPopularSpotsEnabled: SetPopularSpotsEnabled,
    override val setCastingRadiusEnabled: SetCastingRadiusEnabled,
    override val setCastingRadius: SetCastingRadius,
    override val setMarksEnabled: SetMarksEnabled,
    override val setCatchesEnabled: SetCatchesEnabled,
    override val setPlacesEnabled: SetPlacesEnabled,
    override val addPlaceFilter: AddPlaceFilter,
    override val removePlaceFilter: RemovePlaceFilter,
    private val observeMapSettings: ObserveMapSettings,
) : ProviderContainer
