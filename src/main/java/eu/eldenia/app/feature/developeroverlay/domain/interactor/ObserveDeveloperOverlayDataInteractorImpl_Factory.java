/*
 * Assembles ObserveDeveloperOverlayDataInteractorImpl for Dagger from six collaborators. They are
 * user settings, four observe interactors (phone accuracy, sonar data, distance to sonar and
 * connection RSSI) and a ConsentFlow. Each of the four interactor types has an Impl with its own
 * factory in this package. get() reads each provider once, in declaration order, and passes the
 * values to newInstance, which forwards them unchanged to the constructor.
 */
package eu.eldenia.app.feature.developeroverlay.domain.interactor;

import app.permissions.ConsentFlow;

import javax.inject.Provider;

import app.settings2.UserSettings;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ObserveDeveloperOverlayDataInteractorImpl_Factory implements Factory {
  // Holds UserSettings despite the repository name. It is cast to that type in get().
  private final Provider appSettingsRepositoryProvider;

  private final Provider observePhoneAccuracyProvider;

  private final Provider observeSonarDataProvider;

  private final Provider observeDistanceToSonarDataProvider;

  private final Provider observeConnectionRssiInfoProvider;

  // Named for a permission manager but supplies a ConsentFlow, the last constructor argument.
  private final Provider permissionManagerProvider;

  public ObserveDeveloperOverlayDataInteractorImpl_Factory(
      Provider appSettingsRepositoryProvider,
      Provider observePhoneAccuracyProvider,
      Provider observeSonarDataProvider,
      Provider observeDistanceToSonarDataProvider,
      Provider observeConnectionRssiInfoProvider,
      Provider permissionManagerProvider) {
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
    this.observePhoneAccuracyProvider = observePhoneAccuracyProvider;
    this.observeSonarDataProvider = observeSonarDataProvider;
    this.observeDistanceToSonarDataProvider = observeDistanceToSonarDataProvider;
    this.observeConnectionRssiInfoProvider = observeConnectionRssiInfoProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  @Override
  public ObserveDeveloperOverlayDataInteractorImpl get() {
    // The cast order must match the constructor's parameter order exactly, with the four
    // interactor casts between settings and consent. Because the fields are raw, swapping two
    // providers in create() fails here at runtime instead of at compile time.
    return newInstance((UserSettings) appSettingsRepositoryProvider.get(), (ObservePhoneAccuracyInteractor) observePhoneAccuracyProvider.get(), (ObserveSonarDataInteractor) observeSonarDataProvider.get(), (ObserveDistanceToSonarDataInteractor) observeDistanceToSonarDataProvider.get(), (ObserveConnectionRssiInfoInteractor) observeConnectionRssiInfoProvider.get(), (ConsentFlow) permissionManagerProvider.get());
  }

  public static ObserveDeveloperOverlayDataInteractorImpl_Factory create(
      Provider appSettingsRepositoryProvider,
      Provider observePhoneAccuracyProvider,
      Provider observeSonarDataProvider,
      Provider observeDistanceToSonarDataProvider,
      Provider observeConnectionRssiInfoProvider,
      Provider permissionManagerProvider) {
    return new ObserveDeveloperOverlayDataInteractorImpl_Factory(appSettingsRepositoryProvider, observePhoneAccuracyProvider, observeSonarDataProvider, observeDistanceToSonarDataProvider, observeConnectionRssiInfoProvider, permissionManagerProvider);
  }

  public static ObserveDeveloperOverlayDataInteractorImpl newInstance(UserSettings appSettingsRepository,
      ObservePhoneAccuracyInteractor observePhoneAccuracy, ObserveSonarDataInteractor observeSonarData,
      ObserveDistanceToSonarDataInteractor observeDistanceToSonarData,
      ObserveConnectionRssiInfoInteractor observeConnectionRssiInfo,
      ConsentFlow permissionManager) {
    return new ObserveDeveloperOverlayDataInteractorImpl(appSettingsRepository, observePhoneAccuracy, observeSonarData, observeDistanceToSonarData, observeConnectionRssiInfo, permissionManager);
  }
}
