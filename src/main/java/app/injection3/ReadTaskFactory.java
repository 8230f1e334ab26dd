/*
 * Dagger factory for GetAppSettingsValue. get() reads the stored UserSettings provider and passes
 * the settings to newInstance, which builds a new object each time.
 */
package app.injection3;

import app.settings2.UserSettings;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ReadTaskFactory implements Factory<GetAppSettingsValue> {
  public final Provider<UserSettings> appSettingsProvider;

  public ReadTaskFactory(Provider<UserSettings> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  public static ReadTaskFactory create(Provider<UserSettings> appSettingsProvider) {
    return new ReadTaskFactory(appSettingsProvider);
  }

  /**
   * Bypasses the provider for callers that already hold the settings.
   */
  public static GetAppSettingsValue newInstance(UserSettings appSettings) {
    return new GetAppSettingsValue(appSettings);
  }

  @Override
  public GetAppSettingsValue get() {
    return newInstance(appSettingsProvider.get());
  }
}
