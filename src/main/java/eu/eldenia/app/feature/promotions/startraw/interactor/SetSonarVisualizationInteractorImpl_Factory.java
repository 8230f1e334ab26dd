/*
 * Dagger factory for SetSonarVisualizationInteractorImpl: get() takes an AppSettings from its
 * provider and passes it to newInstance. Each get() therefore returns a new interactor, while the
 * static create and newInstance let generated code build the factory or the interactor directly.
 */
package eu.eldenia.app.feature.promotions.startraw.interactor;

import dagger.internal.Factory;

import eu.eldenia.app.quicksettings.AppSettings;

import javax.inject.Provider;

public final class SetSonarVisualizationInteractorImpl_Factory
implements Factory<SetSonarVisualizationInteractorImpl> {
   private final Provider<AppSettings> appSettingsProvider;

   public SetSonarVisualizationInteractorImpl_Factory(Provider<AppSettings> appSettingsProvider) {
      this.appSettingsProvider = appSettingsProvider;
   }

   public static SetSonarVisualizationInteractorImpl_Factory create(Provider<AppSettings> appSettingsProvider) {
      return new SetSonarVisualizationInteractorImpl_Factory(appSettingsProvider);
   }

   public static SetSonarVisualizationInteractorImpl newInstance(AppSettings appSettings) {
      return new SetSonarVisualizationInteractorImpl(appSettings);
   }

   @Override
   public SetSonarVisualizationInteractorImpl get() {
      // This factory caches nothing, so the provider's scoping alone decides whether interactors
      // share one AppSettings.
      return newInstance(this.appSettingsProvider.get());
   }
}
