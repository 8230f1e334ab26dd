package eu.eldenia.app.feature.lakecard.domain.interactor;

import b8.d_2;

import app.common.Preferences;

import app.network2.ApplicationInfo2;

import app.provider.a_2;

/**
 * Each get() reads both providers again and constructs a new interactor, so nothing from an
 * earlier call is reused.
 */
public final class Set3DBathymetryMapsPopupAppVersionInteractorImpl_Factory implements d_2 {
  private final a_2 preferencesProvider;

  private final a_2 applicationInfoProvider;

  public Set3DBathymetryMapsPopupAppVersionInteractorImpl_Factory(
      a_2 preferencesProvider, a_2 applicationInfoProvider) {
    this.preferencesProvider = preferencesProvider;
    this.applicationInfoProvider = applicationInfoProvider;
  }

  @Override
  public Set3DBathymetryMapsPopupAppVersionInteractorImpl get() {
    // Preferences are read before application info, following argument order, and a wrongly typed
    // value fails at its cast with ClassCastException.
    return newInstance((Preferences) preferencesProvider.get(), (ApplicationInfo2) applicationInfoProvider.get());
  }

  public static Set3DBathymetryMapsPopupAppVersionInteractorImpl_Factory create(
      a_2 preferencesProvider,
      a_2 applicationInfoProvider) {
    return new Set3DBathymetryMapsPopupAppVersionInteractorImpl_Factory(preferencesProvider, applicationInfoProvider);
  }

  /**
   * The argument order here must match the constructor, because wiring is purely positional.
   */
  public static Set3DBathymetryMapsPopupAppVersionInteractorImpl newInstance(
      Preferences preferences, ApplicationInfo2 applicationInfo) {
    return new Set3DBathymetryMapsPopupAppVersionInteractorImpl(preferences, applicationInfo);
  }
}
