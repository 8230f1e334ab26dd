package app.injection3;

import app.settings2.UserSettings;
import qp.a_2;
import w7.d_2;

/**
 * Every get() builds a new GetAppSettingsValue, so this factory never shares an instance between
 * callers.
 */
public final class ReadTaskFactory implements d_2<GetAppSettingsValue> {
  public final a_2<UserSettings> appSettingsProvider;

  public ReadTaskFactory(a_2<UserSettings> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  public static ReadTaskFactory create(a_2<UserSettings> appSettingsProvider) {
    return new ReadTaskFactory(appSettingsProvider);
  }

  public static GetAppSettingsValue newInstance(UserSettings appSettings) {
    return new GetAppSettingsValue(appSettings);
  }

  @Override
  public GetAppSettingsValue get() {
    // The settings are fetched on each call, not when the factory is constructed.
    return newInstance(appSettingsProvider.get());
  }
}
