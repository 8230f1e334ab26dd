/*
 * Dagger factory that gathers fourteen settings actions into one MapSettingsUseCases. Each action
 * comes from its own raw Provider, is cast to its interface in get, and is passed by position
 * through newInstance into the MapSettingsUseCases constructor. Many actions share the same
 * Boolean-to-Either signature, so only the distinct interface types and the fixed argument order
 * keep them apart.
 */
package app.mapsettings3;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MapSettingsUseCasesFactory implements Factory {
   /**
    * The fields are raw Providers in the same order as the constructor, create, newInstance and
    * get arguments; that order is the only link between a field and its action type.
    */
   public final Provider visibilityProvider;
   public final Provider selectionProvider;
   public final Provider depthLabelsProvider;
   public final Provider editPhotoProvider;
   public final Provider toggleFlagProvider;
   public final Provider flagProvider;
   public final Provider castingRadiusProvider;
   public final Provider setCastingRadiusProvider;
   public final Provider toggleOptionProvider;
   public final Provider catchesProvider;
   public final Provider editContestProvider;
   public final Provider placeFilterProvider;
   public final Provider removePlaceFilterProvider;
   public final Provider observeItemsProvider;

   /**
    * Only stores the providers and resolves none of them; nothing is read until get runs.
    */
   public MapSettingsUseCasesFactory(Provider visibilityProvider, Provider selectionProvider, Provider depthLabelsProvider, Provider editPhotoProvider, Provider toggleFlagProvider, Provider flagProvider, Provider castingRadiusProvider, Provider setCastingRadiusProvider, Provider toggleOptionProvider, Provider catchesProvider, Provider editContestProvider, Provider placeFilterProvider, Provider removePlaceFilterProvider, Provider observeItemsProvider) {
      this.visibilityProvider = visibilityProvider;
      this.selectionProvider = selectionProvider;
      this.depthLabelsProvider = depthLabelsProvider;
      this.editPhotoProvider = editPhotoProvider;
      this.toggleFlagProvider = toggleFlagProvider;
      this.flagProvider = flagProvider;
      this.castingRadiusProvider = castingRadiusProvider;
      this.setCastingRadiusProvider = setCastingRadiusProvider;
      this.toggleOptionProvider = toggleOptionProvider;
      this.catchesProvider = catchesProvider;
      this.editContestProvider = editContestProvider;
      this.placeFilterProvider = placeFilterProvider;
      this.removePlaceFilterProvider = removePlaceFilterProvider;
      this.observeItemsProvider = observeItemsProvider;
   }

   /**
    * Static wrapper over the constructor with the identical fourteen-argument order.
    */
   public static MapSettingsUseCasesFactory create(Provider visibilityProvider, Provider selectionProvider, Provider depthLabelsProvider, Provider editPhotoProvider, Provider toggleFlagProvider, Provider flagProvider, Provider castingRadiusProvider, Provider setCastingRadiusProvider, Provider toggleOptionProvider, Provider catchesProvider, Provider editContestProvider, Provider placeFilterProvider, Provider removePlaceFilterProvider, Provider observeItemsProvider) {
      return new MapSettingsUseCasesFactory(visibilityProvider, selectionProvider, depthLabelsProvider, editPhotoProvider, toggleFlagProvider, flagProvider, castingRadiusProvider, setCastingRadiusProvider, toggleOptionProvider, catchesProvider, editContestProvider, placeFilterProvider, removePlaceFilterProvider, observeItemsProvider);
   }

   /**
    * Lets callers build MapSettingsUseCases from already resolved actions; catches is a
    * SetCatchesEnabledAction and depthLabels a SetDepthLabelsEnabledAction, in the tenth and third
    * places.
    */
   public static MapSettingsUseCases newInstance(VisibilityAction visibility, SelectionAction selection, SetDepthLabelsEnabledAction depthLabels, EditPhotoAction editPhoto, ToggleFlagAction toggleFlag, FlagAction flag, CastingRadiusAction castingRadius, SetCastingRadiusAction setCastingRadius, ToggleOptionAction toggleOption, SetCatchesEnabledAction catches, EditContestAction editContest, PlaceFilterAction placeFilter, RemovePlaceFilterAction removePlaceFilter, ObserveItemsAction observeItems) {
      return new MapSettingsUseCases(visibility, selection, depthLabels, editPhoto, toggleFlag, flag, castingRadius, setCastingRadius, toggleOption, catches, editContest, placeFilter, removePlaceFilter, observeItems);
   }

   /**
    * Resolves all fourteen providers in field order on every call and builds a new aggregate.
    * Because the providers are raw, a provider wired into the wrong slot compiles, then fails here
    * with ClassCastException, unless its object happens to implement both interfaces.
    */
   @Override
   public MapSettingsUseCases get() {
      return newInstance((VisibilityAction)this.visibilityProvider.get(), (SelectionAction)this.selectionProvider.get(), (SetDepthLabelsEnabledAction)this.depthLabelsProvider.get(), (EditPhotoAction)this.editPhotoProvider.get(), (ToggleFlagAction)this.toggleFlagProvider.get(), (FlagAction)this.flagProvider.get(), (CastingRadiusAction)this.castingRadiusProvider.get(), (SetCastingRadiusAction)this.setCastingRadiusProvider.get(), (ToggleOptionAction)this.toggleOptionProvider.get(), (SetCatchesEnabledAction)this.catchesProvider.get(), (EditContestAction)this.editContestProvider.get(), (PlaceFilterAction)this.placeFilterProvider.get(), (RemovePlaceFilterAction)this.removePlaceFilterProvider.get(), (ObserveItemsAction)this.observeItemsProvider.get());
   }
}
