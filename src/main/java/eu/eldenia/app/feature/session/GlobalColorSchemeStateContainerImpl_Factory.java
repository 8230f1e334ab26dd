/*
 * Supplies GlobalColorSchemeStateContainerImpl objects built from the UserSettings that a stored
 * provider returns. Each get() asks the provider anew and constructs a new container. Repeated
 * get() calls therefore give separate containers unless a caching wrapper is placed around this
 * factory.
 */
package eu.eldenia.app.feature.session;

import app.settings2.UserSettings;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GlobalColorSchemeStateContainerImpl_Factory implements Factory<GlobalColorSchemeStateContainerImpl> {
  private final Provider<UserSettings> appSettingsProvider;

  public GlobalColorSchemeStateContainerImpl_Factory(Provider<UserSettings> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public GlobalColorSchemeStateContainerImpl get() {
    return newInstance(appSettingsProvider.get());
  }

  public static GlobalColorSchemeStateContainerImpl_Factory create(
      Provider<UserSettings> appSettingsProvider) {
    return new GlobalColorSchemeStateContainerImpl_Factory(appSettingsProvider);
  }

  /**
   * Lets a caller construct the container from settings it already holds, without going through a
   * provider.
   */
  public static GlobalColorSchemeStateContainerImpl newInstance(UserSettings appSettings) {
    return new GlobalColorSchemeStateContainerImpl(appSettings);
  }
}
