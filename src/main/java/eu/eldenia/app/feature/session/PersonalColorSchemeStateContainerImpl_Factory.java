package eu.eldenia.app.feature.session;

import app.settings2.UserSettings;

import qp.a_2;

import w7.d_2;

/**
 * Supplies PersonalColorSchemeStateContainerImpl backed by the UserSettings from
 * appSettingsProvider.
 */
public final class PersonalColorSchemeStateContainerImpl_Factory implements d_2<PersonalColorSchemeStateContainerImpl> {
  private final a_2<UserSettings> appSettingsProvider;

  public PersonalColorSchemeStateContainerImpl_Factory(a_2<UserSettings> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public PersonalColorSchemeStateContainerImpl get() {
    // Each call builds a separate container; whether they share settings depends on what the
    // provider hands back.
    return newInstance(appSettingsProvider.get());
  }

  public static PersonalColorSchemeStateContainerImpl_Factory create(
      a_2<UserSettings> appSettingsProvider) {
    return new PersonalColorSchemeStateContainerImpl_Factory(appSettingsProvider);
  }

  public static PersonalColorSchemeStateContainerImpl newInstance(UserSettings appSettings) {
    return new PersonalColorSchemeStateContainerImpl(appSettings);
  }
}
