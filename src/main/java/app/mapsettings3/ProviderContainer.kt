package app.mapsettings3

/**
 * Exposes the map settings actions, each a ContinuationInvocable. SuspendInvocable ones such as
 * ObserveItemsAction and GetMapSettingsAction are not exposed.
 */
interface ProviderContainer {
    val setBathymetryVisibility: VisibilityAction
    val setWaterLayerType: SelectionAction
    val setDepthLabelsVisibility: SetDepthLabelsEnabledAction
    val set3DShadingVisibility: EditPhotoAction
    val setPersonalBathymetryVisibility: ToggleFlagAction
    val setBoatRampsVisibility: FlagAction
    val setCastingRadiusVisibility: CastingRadiusAction
    val setCastingRadiusRange: SetCastingRadiusAction
    val setMarksVisibility: ToggleOptionAction
    val setCatchesVisibility: SetCatchesEnabledAction
    val setPlacesVisibility: EditContestAction
    val addPlaceFilter: PlaceFilterAction
    val removePlaceFilter: RemovePlaceFilterAction
}
