package eu.eldenia.app.feature.session;

import dagger.internal.Factory;

import eu.eldenia.app.quicksettings.AppSettings;

import javax.inject.Provider;

/**
 * Each get() builds a new container with its own flow and re-reads the scan mode from AppSettings.
 */
public final class ScanModeStateContainer_Factory
implements Factory<ScanModeStateContainer> {
   private final Provider<AppSettings> appSettingsProvider;

   public ScanModeStateContainer_Factory(Provider<AppSettings> appSettingsProvider) {
      this.appSettingsProvider = appSettingsProvider;
   }

   public static ScanModeStateContainer_Factory create(Provider<AppSettings> appSettingsProvider) {
      return new ScanModeStateContainer_Factory(appSettingsProvider);
   }

   public static ScanModeStateContainer newInstance(AppSettings appSettings) {
      return new ScanModeStateContainer(appSettings);
   }

   @Override
   public ScanModeStateContainer get() {
      return newInstance(this.appSettingsProvider.get());
   }
}
