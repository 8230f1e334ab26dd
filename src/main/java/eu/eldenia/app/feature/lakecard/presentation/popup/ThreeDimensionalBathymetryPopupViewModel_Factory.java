/*
 * Creates ThreeDimensionalBathymetryPopupViewModel for Dagger from two dependencies: the
 * interactor held by set3DBathymetryPopupVersionProvider and GetPremiumState. get resolves both
 * providers on every call and passes them to newInstance, so each call yields a new view model.
 * create only wires the providers and builds nothing.
 */
package eu.eldenia.app.feature.lakecard.presentation.popup;

import app.factory.subscriptions.GetPremiumState;

import javax.inject.Provider;

import dagger.internal.Factory;

import eu.eldenia.app.feature.lakecard.domain.interactor.Set3DBathymetryMapsPopupAppVersionInteractor;

public final class ThreeDimensionalBathymetryPopupViewModel_Factory implements Factory<ThreeDimensionalBathymetryPopupViewModel> {
  /**
   * The interactor that stores the app version in which the popup was shown.
   */
  private final Provider<Set3DBathymetryMapsPopupAppVersionInteractor> set3DBathymetryPopupVersionProvider;

  private final Provider<GetPremiumState> getPremiumStateProvider;

  public ThreeDimensionalBathymetryPopupViewModel_Factory(
      Provider<Set3DBathymetryMapsPopupAppVersionInteractor> set3DBathymetryPopupVersionProvider,
      Provider<GetPremiumState> getPremiumStateProvider) {
    this.set3DBathymetryPopupVersionProvider = set3DBathymetryPopupVersionProvider;
    this.getPremiumStateProvider = getPremiumStateProvider;
  }

  @Override
  public ThreeDimensionalBathymetryPopupViewModel get() {
    // The interactor provider is resolved before the premium state provider, in parameter order.
    return newInstance(set3DBathymetryPopupVersionProvider.get(), getPremiumStateProvider.get());
  }

  public static ThreeDimensionalBathymetryPopupViewModel_Factory create(
      Provider<Set3DBathymetryMapsPopupAppVersionInteractor> set3DBathymetryPopupVersionProvider,
      Provider<GetPremiumState> getPremiumStateProvider) {
    return new ThreeDimensionalBathymetryPopupViewModel_Factory(set3DBathymetryPopupVersionProvider, getPremiumStateProvider);
  }

  /**
   * Static so a caller holding ready values can build the view model without providers. Neither
   * argument is checked for null here.
   */
  public static ThreeDimensionalBathymetryPopupViewModel newInstance(
      Set3DBathymetryMapsPopupAppVersionInteractor set3DBathymetryPopupVersion, GetPremiumState getPremiumState) {
    // The argument order must match the view model constructor, with the interactor first and
    // GetPremiumState second.
    return new ThreeDimensionalBathymetryPopupViewModel(set3DBathymetryPopupVersion, getPremiumState);
  }
}
