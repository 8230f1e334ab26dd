/*
 * Groups the map settings actions in one container, so callers reach every setting operation
 * through a single object built by construction.
 */
package app.mapsettings3

/**
 * Each override exposes one injected action under the container's property name, while
 * observeMapSettings is held privately and not exposed.
 */
class MapSettingsUseCases(
    override val setBathymetryVisibility: VisibilityAction,
    override val setWaterLayerType: SelectionAction,
    override val setDepthLabelsVisibility: SetDepthLabelsEnabledAction,
    override val set3DShadingVisibility: EditPhotoAction,
    override val setPersonalBathymetryVisibility: ToggleFlagAction,
    override val setBoatRampsVisibility: FlagAction,
    override val setCastingRadiusVisibility: CastingRadiusAction,
    override val setCastingRadiusRange: SetCastingRadiusAction,
    override val setMarksVisibility: ToggleOptionAction,
    override val setCatchesVisibility: SetCatchesEnabledAction,
    override val setPlacesVisibility: EditContestAction,
    override val addPlaceFilter: PlaceFilterAction,
    override val removePlaceFilter: RemovePlaceFilterAction,
    private val observeMapSettings: ObserveItemsAction,
) : ProviderContainer
