/*
 * Builds a UserWeatherPreferenceRepositoryImpl from UserSettings, a LocaleHelper and a Context,
 * each held as a Provider. get() reads all three on every call and hands them to newInstance,
 * which calls the constructor in that same order.
 */
package eu.eldenia.app.feature.weather.repository;

import android.content.Context;

import app.location2.LocaleHelper;

import app.settings2.UserSettings;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserWeatherPreferenceRepositoryImpl_Factory implements Factory {
  /**
   * Whatever its name says, get() casts this provider's value to UserSettings and passes it as the
   * first constructor argument.
   */
  private final Provider settingsRepositoryProvider;

  /**
   * Supplies the LocaleHelper passed as the constructor's second argument.
   */
  private final Provider languageRepositoryProvider;

  private final Provider contextProvider;

  public UserWeatherPreferenceRepositoryImpl_Factory(
      Provider settingsRepositoryProvider,
      Provider languageRepositoryProvider, Provider contextProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.languageRepositoryProvider = languageRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserWeatherPreferenceRepositoryImpl get() {
    // A provider that returns a different type fails here with ClassCastException, not when
    // create() is called.
    return newInstance((UserSettings) settingsRepositoryProvider.get(), (LocaleHelper) languageRepositoryProvider.get(), (Context) contextProvider.get());
  }

  public static UserWeatherPreferenceRepositoryImpl_Factory create(
      Provider settingsRepositoryProvider,
      Provider languageRepositoryProvider, Provider contextProvider) {
    return new UserWeatherPreferenceRepositoryImpl_Factory(settingsRepositoryProvider, languageRepositoryProvider, contextProvider);
  }

  public static UserWeatherPreferenceRepositoryImpl newInstance(
      UserSettings settingsRepository, LocaleHelper languageRepository, Context context) {
    return new UserWeatherPreferenceRepositoryImpl(settingsRepository, languageRepository, context);
  }
}
