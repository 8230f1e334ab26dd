/*
 * Builds Set3DBathymetryMapsPopupAppVersionInteractorImpl from two providers, one for
 * PromotionPreferences and one for ApplicationInfo2. get() reads both, preferences first, and
 * hands them to newInstance, which calls the constructor in the same order. create just stores the
 * providers, and each get produces a new interactor.
 */
package eu.eldenia.app.feature.lakecard.domain.interactor;

import dagger.internal.Factory;

import app.location2.PromotionPreferences;

import app.network2.ApplicationInfo2;

import javax.inject.Provider;

public final class Set3DBathymetryMapsPopupAppVersionInteractorImpl_Factory implements Factory {
  /**
   * Both provider fields are raw; the types they must yield are set only by the casts in get, so a
   * mismatch surfaces as ClassCastException at that point.
   */
  private final Provider preferencesProvider;

  private final Provider applicationInfoProvider;

  public Set3DBathymetryMapsPopupAppVersionInteractorImpl_Factory(
      Provider preferencesProvider, Provider applicationInfoProvider) {
    this.preferencesProvider = preferencesProvider;
    this.applicationInfoProvider = applicationInfoProvider;
  }

  @Override
  public Set3DBathymetryMapsPopupAppVersionInteractorImpl get() {
    // The two arguments must stay in preferences, then application-info order to line up with
    // newInstance and the constructor.
    return newInstance((PromotionPreferences) preferencesProvider.get(), (ApplicationInfo2) applicationInfoProvider.get());
  }

  public static Set3DBathymetryMapsPopupAppVersionInteractorImpl_Factory create(
      Provider preferencesProvider,
      Provider applicationInfoProvider) {
    return new Set3DBathymetryMapsPopupAppVersionInteractorImpl_Factory(preferencesProvider, applicationInfoProvider);
  }

  public static Set3DBathymetryMapsPopupAppVersionInteractorImpl newInstance(
      PromotionPreferences preferences, ApplicationInfo2 applicationInfo) {
    return new Set3DBathymetryMapsPopupAppVersionInteractorImpl(preferences, applicationInfo);
  }
}
