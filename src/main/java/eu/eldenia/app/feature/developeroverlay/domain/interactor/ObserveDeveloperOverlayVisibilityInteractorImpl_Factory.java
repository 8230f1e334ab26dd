package eu.eldenia.app.feature.developeroverlay.domain.interactor;

import qp.a_2;

import app.settings2.UserSettings;

import w7.d_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ObserveDeveloperOverlayVisibilityInteractorImpl_Factory implements d_2 {
  // Builds ObserveDeveloperOverlayVisibilityInteractorImpl. Despite its name,
  // appSettingsRepositoryProvider must yield UserSettings.
  private final a_2 appSettingsRepositoryProvider;

  public ObserveDeveloperOverlayVisibilityInteractorImpl_Factory(
      a_2 appSettingsRepositoryProvider) {
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
  }

  @Override
  public ObserveDeveloperOverlayVisibilityInteractorImpl get() {
    // Each call builds a new interactor from the settings object the provider returns at that
    // moment.
    return newInstance((UserSettings) appSettingsRepositoryProvider.get());
  }

  public static ObserveDeveloperOverlayVisibilityInteractorImpl_Factory create(
      a_2 appSettingsRepositoryProvider) {
    return new ObserveDeveloperOverlayVisibilityInteractorImpl_Factory(appSettingsRepositoryProvider);
  }

  public static ObserveDeveloperOverlayVisibilityInteractorImpl newInstance(
      UserSettings appSettingsRepository) {
    return new ObserveDeveloperOverlayVisibilityInteractorImpl(appSettingsRepository);
  }
}
