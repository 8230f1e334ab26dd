package eu.eldenia.app.feature.weather.repository;

import android.content.Context;

import app.location2.LocaleHelper;

import app.settings2.UserSettings;

import qp.a_2;

import w7.d_2;

public final class UserWeatherPreferenceRepositoryImpl_Factory implements d_2 {
  private final a_2 settingsRepositoryProvider;

  private final a_2 languageRepositoryProvider;

  private final a_2 contextProvider;

  /**
   * Field names differ from the types they must yield. The settings provider must supply
   * UserSettings and the language provider a LocaleHelper.
   */
  public UserWeatherPreferenceRepositoryImpl_Factory(
      a_2 settingsRepositoryProvider,
      a_2 languageRepositoryProvider, a_2 contextProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.languageRepositoryProvider = languageRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call builds a new repository from fresh provider values. A mismatched type fails here at
   * the cast, not when the providers are wired.
   */
  @Override
  public UserWeatherPreferenceRepositoryImpl get() {
    return newInstance((UserSettings) settingsRepositoryProvider.get(), (LocaleHelper) languageRepositoryProvider.get(), (Context) contextProvider.get());
  }

  public static UserWeatherPreferenceRepositoryImpl_Factory create(
      a_2 settingsRepositoryProvider,
      a_2 languageRepositoryProvider, a_2 contextProvider) {
    return new UserWeatherPreferenceRepositoryImpl_Factory(settingsRepositoryProvider, languageRepositoryProvider, contextProvider);
  }

  public static UserWeatherPreferenceRepositoryImpl newInstance(
      UserSettings settingsRepository, LocaleHelper languageRepository, Context context) {
    return new UserWeatherPreferenceRepositoryImpl(settingsRepository, languageRepository, context);
  }
}
