/*
 * Dagger factory for AppSettingIntWriter. get() reads the UserSettings provider and hands the
 * value to newInstance, so each call builds a new writer.
 */
package app.injection3;

import app.settings2.UserSettings;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ListingFactory implements Factory<AppSettingIntWriter> {
  public final Provider<UserSettings> appSettingsProvider;

  public ListingFactory(Provider<UserSettings> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  public static ListingFactory create(Provider<UserSettings> appSettingsProvider) {
    return new ListingFactory(appSettingsProvider);
  }

  /**
   * Skips the provider when the settings are already at hand.
   */
  public static AppSettingIntWriter newInstance(UserSettings appSettings) {
    return new AppSettingIntWriter(appSettings);
  }

  @Override
  public AppSettingIntWriter get() {
    return newInstance(appSettingsProvider.get());
  }
}
