/*
 * Builds EnableDistanceToSonarSettingInteractorImpl from a provider of AppSettings, resolving the
 * provider only when an instance is requested.
 */
package eu.eldenia.app.feature.promotions.distancetosonar.domain.interactors;

import dagger.internal.Factory;

import javax.inject.Provider;

import eu.eldenia.app.quicksettings.AppSettings;

public final class EnableDistanceToSonarSettingInteractorImpl_Factory implements Factory<EnableDistanceToSonarSettingInteractorImpl> {
  private final Provider<AppSettings> appSettingsRepositoryProvider;

  public EnableDistanceToSonarSettingInteractorImpl_Factory(
      Provider<AppSettings> appSettingsRepository) {
    this.appSettingsRepositoryProvider = appSettingsRepository;
  }

  /**
   * Each call queries the provider and returns a new interactor.
   */
  @Override
  public EnableDistanceToSonarSettingInteractorImpl get() {
    return newInstance(appSettingsRepositoryProvider.get());
  }

  /**
   * Only wraps the provider; it is not queried here.
   */
  public static EnableDistanceToSonarSettingInteractorImpl_Factory create(
      Provider<AppSettings> appSettingsRepository) {
    return new EnableDistanceToSonarSettingInteractorImpl_Factory(appSettingsRepository);
  }

  /**
   * Builds the interactor directly from an existing AppSettings value.
   */
  public static EnableDistanceToSonarSettingInteractorImpl newInstance(
      AppSettings appSettingsRepository) {
    return new EnableDistanceToSonarSettingInteractorImpl(appSettingsRepository);
  }
}
