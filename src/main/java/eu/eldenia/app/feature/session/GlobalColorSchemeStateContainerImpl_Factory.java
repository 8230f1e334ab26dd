package eu.eldenia.app.feature.session;

import app.settings2.UserSettings;

import qp.a_2;

import w7.d_2;

/**
 * Supplies GlobalColorSchemeStateContainerImpl backed by the UserSettings from
 * appSettingsProvider.
 */
public final class GlobalColorSchemeStateContainerImpl_Factory implements d_2<GlobalColorSchemeStateContainerImpl> {
  private final a_2<UserSettings> appSettingsProvider;

  public GlobalColorSchemeStateContainerImpl_Factory(a_2<UserSettings> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public GlobalColorSchemeStateContainerImpl get() {
    // A new container is built per call; any shared state rests on the UserSettings instance the
    // provider returns.
    return newInstance(appSettingsProvider.get());
  }

  public static GlobalColorSchemeStateContainerImpl_Factory create(
      a_2<UserSettings> appSettingsProvider) {
    return new GlobalColorSchemeStateContainerImpl_Factory(appSettingsProvider);
  }

  public static GlobalColorSchemeStateContainerImpl newInstance(UserSettings appSettings) {
    return new GlobalColorSchemeStateContainerImpl(appSettings);
  }
}
