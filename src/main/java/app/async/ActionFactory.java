package app.async;

import app.settings2.UserSettings;
import qp.a_2;
import w7.d_2;

/**
 * Every get() builds a new UnitsFetcherImpl, so no instance is shared through this factory.
 */
public final class ActionFactory implements d_2<UnitsFetcherImpl> {
  public final a_2<UserSettings> appSettingsProvider;

  public ActionFactory(a_2<UserSettings> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  public static ActionFactory create(a_2<UserSettings> appSettingsProvider) {
    return new ActionFactory(appSettingsProvider);
  }

  public static UnitsFetcherImpl newInstance(UserSettings appSettings) {
    return new UnitsFetcherImpl(appSettings);
  }

  @Override
  public UnitsFetcherImpl get() {
    // The settings are fetched on each call, not at construction.
    return newInstance(appSettingsProvider.get());
  }
}
