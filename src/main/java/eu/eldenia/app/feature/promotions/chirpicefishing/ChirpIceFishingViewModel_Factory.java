/*
 * Builds a ChirpIceFishingViewModel from providers of application info and promotion preferences.
 * get() fetches one value from each provider, application info first, and newInstance passes them
 * to the view model's constructor in that order.
 */
package eu.eldenia.app.feature.promotions.chirpicefishing;

import dagger.internal.Factory;

import app.location2.PromotionPreferences;
import app.network2.ApplicationInfo2;

import javax.inject.Provider;

public final class ChirpIceFishingViewModel_Factory implements Factory<ChirpIceFishingViewModel> {
  private final Provider<ApplicationInfo2> applicationInfoProvider;

  private final Provider<PromotionPreferences> preferencesProvider;

  public ChirpIceFishingViewModel_Factory(Provider<ApplicationInfo2> applicationInfoProvider,
      Provider<PromotionPreferences> preferencesProvider) {
    this.applicationInfoProvider = applicationInfoProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ChirpIceFishingViewModel get() {
    // A new view model is created on each call, and the factory keeps no instance.
    return newInstance(applicationInfoProvider.get(), preferencesProvider.get());
  }

  public static ChirpIceFishingViewModel_Factory create(
      Provider<ApplicationInfo2> applicationInfoProvider,
      Provider<PromotionPreferences> preferencesProvider) {
    return new ChirpIceFishingViewModel_Factory(applicationInfoProvider, preferencesProvider);
  }

  /**
   * Static entry point for callers that already hold both dependencies.
   */
  public static ChirpIceFishingViewModel newInstance(ApplicationInfo2 applicationInfo,
      PromotionPreferences preferences) {
    return new ChirpIceFishingViewModel(applicationInfo, preferences);
  }
}
