package eu.eldenia.app.feature.session;

import dagger.internal.Factory;

import app.settings2.UserSettings;

import javax.inject.Provider;

/**
 * Each get() builds a new container with its own flow and re-reads the scan mode from
 * UserSettings (its map style).
 */
public final class ScanModeStateContainer_Factory
implements Factory<ScanModeStateContainer> {
   private final Provider<UserSettings> appSettingsProvider;

   public ScanModeStateContainer_Factory(Provider<UserSettings> appSettingsProvider) {
      this.appSettingsProvider = appSettingsProvider;
   }

   public static ScanModeStateContainer_Factory create(Provider<UserSettings> appSettingsProvider) {
      return new ScanModeStateContainer_Factory(appSettingsProvider);
   }

   public static ScanModeStateContainer newInstance(UserSettings appSettings) {
      return new ScanModeStateContainer(appSettings);
   }

   @Override
   public ScanModeStateContainer get() {
      return newInstance(this.appSettingsProvider.get());
   }
}
