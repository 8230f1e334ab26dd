/*
 * Supplies PersonalColorSchemeStateContainerImpl objects, passing the UserSettings from its single
 * stored provider straight into the constructor. The settings are fetched when get() runs, not
 * when the factory is built. Every get() call creates another container.
 */
package eu.eldenia.app.feature.session;

import app.settings2.UserSettings;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PersonalColorSchemeStateContainerImpl_Factory implements Factory<PersonalColorSchemeStateContainerImpl> {
  private final Provider<UserSettings> appSettingsProvider;

  public PersonalColorSchemeStateContainerImpl_Factory(Provider<UserSettings> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public PersonalColorSchemeStateContainerImpl get() {
    return newInstance(appSettingsProvider.get());
  }

  public static PersonalColorSchemeStateContainerImpl_Factory create(
      Provider<UserSettings> appSettingsProvider) {
    return new PersonalColorSchemeStateContainerImpl_Factory(appSettingsProvider);
  }

  /**
   * Static path used without a provider, for example when the settings object is already at hand.
   */
  public static PersonalColorSchemeStateContainerImpl newInstance(UserSettings appSettings) {
    return new PersonalColorSchemeStateContainerImpl(appSettings);
  }
}
