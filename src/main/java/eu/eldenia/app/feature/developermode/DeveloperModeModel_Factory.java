package eu.eldenia.app.feature.developermode;

import app.location2.PromotionPreferences;

import qp.a_2;

import app.settings2.UserSettings;

import w7.d_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeveloperModeModel_Factory implements d_2 {
  // Builds DeveloperModeModel. preferencesProvider must yield UserSettings and
  // commonPreferencesProvider must yield PromotionPreferences, matching the casts in get().
  private final a_2 preferencesProvider;

  private final a_2 commonPreferencesProvider;

  public DeveloperModeModel_Factory(a_2 preferencesProvider,
      a_2 commonPreferencesProvider) {
    this.preferencesProvider = preferencesProvider;
    this.commonPreferencesProvider = commonPreferencesProvider;
  }

  @Override
  public DeveloperModeModel get() {
    // Each call builds a new model. Swapping the two providers still compiles but fails here with
    // a ClassCastException.
    return newInstance((UserSettings) preferencesProvider.get(), (PromotionPreferences) commonPreferencesProvider.get());
  }

  public static DeveloperModeModel_Factory create(a_2 preferencesProvider,
      a_2 commonPreferencesProvider) {
    return new DeveloperModeModel_Factory(preferencesProvider, commonPreferencesProvider);
  }

  public static DeveloperModeModel newInstance(UserSettings preferences,
      PromotionPreferences commonPreferences) {
    return new DeveloperModeModel(preferences, commonPreferences);
  }
}
