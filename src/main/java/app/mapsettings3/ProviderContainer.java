package app.mapsettings3;

// Exposes the map settings actions.
public interface ProviderContainer {
    /**
     * Every getter returns a ContinuationInvocable action. SuspendInvocable ones such as
     * ObserveItemsAction and GetMapSettingsAction are not exposed.
     */
    FlagAction getFlagAction();
    VisibilityAction getVisibilityAction();
    SelectionAction getSelectionAction();
    CastingRadiusAction getCastingRadiusAction();
    SetCastingRadiusAction getSetCastingRadiusAction();
    SetCatchesEnabledAction getSetCatchesEnabledAction();
    SetDepthLabelsEnabledAction getSetDepthLabelsEnabledAction();
    ToggleOptionAction getToggleOptionAction();
    RemovePlaceFilterAction getRemovePlaceFilterAction();
    ToggleFlagAction getToggleFlagAction();
    EditContestAction getEditContestAction();
    EditPhotoAction getEditPhotoAction();
    PlaceFilterAction getPlaceFilterAction();
}
