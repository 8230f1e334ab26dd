/*
 * Builds DeveloperModeModel for Dagger from a UserSettings and a PromotionPreferences, each read
 * from its provider when get() runs and passed through newInstance to the constructor.
 */
package eu.eldenia.app.feature.developermode;

import app.location2.PromotionPreferences;

import javax.inject.Provider;

import app.settings2.UserSettings;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeveloperModeModel_Factory implements Factory {
  private final Provider preferencesProvider;

  private final Provider commonPreferencesProvider;

  public DeveloperModeModel_Factory(Provider preferencesProvider,
      Provider commonPreferencesProvider) {
    this.preferencesProvider = preferencesProvider;
    this.commonPreferencesProvider = commonPreferencesProvider;
  }

  @Override
  public DeveloperModeModel get() {
    // preferencesProvider yields UserSettings and commonPreferencesProvider yields
    // PromotionPreferences. If the two are swapped in the wiring, the code fails at these casts.
    return newInstance((UserSettings) preferencesProvider.get(), (PromotionPreferences) commonPreferencesProvider.get());
  }

  public static DeveloperModeModel_Factory create(Provider preferencesProvider,
      Provider commonPreferencesProvider) {
    return new DeveloperModeModel_Factory(preferencesProvider, commonPreferencesProvider);
  }

  public static DeveloperModeModel newInstance(UserSettings preferences,
      PromotionPreferences commonPreferences) {
    return new DeveloperModeModel(preferences, commonPreferences);
  }
}
