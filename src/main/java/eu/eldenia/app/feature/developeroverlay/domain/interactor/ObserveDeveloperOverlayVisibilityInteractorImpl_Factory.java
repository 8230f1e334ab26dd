/*
 * Builds ObserveDeveloperOverlayVisibilityInteractorImpl for Dagger from one UserSettings, read
 * from appSettingsRepositoryProvider when get() runs.
 */
package eu.eldenia.app.feature.developeroverlay.domain.interactor;

import javax.inject.Provider;

import app.settings2.UserSettings;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ObserveDeveloperOverlayVisibilityInteractorImpl_Factory implements Factory {
  private final Provider appSettingsRepositoryProvider;

  public ObserveDeveloperOverlayVisibilityInteractorImpl_Factory(
      Provider appSettingsRepositoryProvider) {
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
  }

  @Override
  public ObserveDeveloperOverlayVisibilityInteractorImpl get() {
    // A new interactor is built on every call, and the UserSettings it receives is shared only if
    // its provider is scoped. A provider of another type throws ClassCastException at this cast.
    return newInstance((UserSettings) appSettingsRepositoryProvider.get());
  }

  public static ObserveDeveloperOverlayVisibilityInteractorImpl_Factory create(
      Provider appSettingsRepositoryProvider) {
    return new ObserveDeveloperOverlayVisibilityInteractorImpl_Factory(appSettingsRepositoryProvider);
  }

  public static ObserveDeveloperOverlayVisibilityInteractorImpl newInstance(
      UserSettings appSettingsRepository) {
    return new ObserveDeveloperOverlayVisibilityInteractorImpl(appSettingsRepository);
  }
}
