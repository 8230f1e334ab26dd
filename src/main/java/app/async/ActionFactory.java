/*
 * Dagger factory that builds a UnitsFetcherImpl from UserSettings. get() reads the stored provider
 * and hands the settings to newInstance, giving a new instance per call.
 */
package app.async;

import app.settings2.UserSettings;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ActionFactory implements Factory<UnitsFetcherImpl> {
  public final Provider<UserSettings> appSettingsProvider;

  public ActionFactory(Provider<UserSettings> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  public static ActionFactory create(Provider<UserSettings> appSettingsProvider) {
    return new ActionFactory(appSettingsProvider);
  }

  public static UnitsFetcherImpl newInstance(UserSettings appSettings) {
    return new UnitsFetcherImpl(appSettings);
  }

  @Override
  public UnitsFetcherImpl get() {
    // The provider is queried on every call, not once at construction.
    return newInstance(appSettingsProvider.get());
  }
}
