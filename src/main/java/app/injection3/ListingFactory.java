package app.injection3;

import app.settings2.UserSettings;
import qp.a_2;
import w7.d_2;

/**
 * Every get() builds a new AppSettingIntWriter, so no instance is shared through this factory.
 */
public final class ListingFactory implements d_2<AppSettingIntWriter> {
  public final a_2<UserSettings> appSettingsProvider;

  public ListingFactory(a_2<UserSettings> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  public static ListingFactory create(a_2<UserSettings> appSettingsProvider) {
    return new ListingFactory(appSettingsProvider);
  }

  public static AppSettingIntWriter newInstance(UserSettings appSettings) {
    return new AppSettingIntWriter(appSettings);
  }

  @Override
  public AppSettingIntWriter get() {
    // The settings are fetched on each call, not at construction.
    return newInstance(appSettingsProvider.get());
  }
}
