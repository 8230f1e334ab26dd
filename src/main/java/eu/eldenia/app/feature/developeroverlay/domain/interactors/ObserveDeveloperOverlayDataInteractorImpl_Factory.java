/*
 * Dagger factory for ObserveDeveloperOverlayDataInteractorImpl, which merges the overlay's data
 * sources. It holds six providers: app settings, the phone-accuracy, sonar-data, distance-to-sonar
 * and connection-RSSI interactors, and a PermissionManager. Every get call pulls one value from
 * each provider and builds a new instance, so each result gets whatever the providers hand out at
 * that moment, new or shared. create stores the providers without calling them, and newInstance
 * takes ready instances instead of providers.
 */
package eu.eldenia.app.feature.developeroverlay.domain.interactors;

import dagger.internal.Factory;

import eu.eldenia.app.quicksettings.AppSettings;
import eu.eldenia.app.utils.permission.PermissionManager;

import javax.inject.Provider;

public final class ObserveDeveloperOverlayDataInteractorImpl_Factory implements Factory<ObserveDeveloperOverlayDataInteractorImpl> {
  /**
   * Supplies the AppSettings instance, passed to the constructor as appSettingsRepository.
   */
  private final Provider<AppSettings> appSettingsRepositoryProvider;

  private final Provider<ObservePhoneAccuracyInteractor> observePhoneAccuracyProvider;

  private final Provider<ObserveSonarDataInteractor> observeSonarDataProvider;

  private final Provider<ObserveDistanceToSonarDataInteractor> observeDistanceToSonarDataProvider;

  private final Provider<ObserveConnectionRssiInfoInteractor> observeConnectionRssiInfoProvider;

  /**
   * Supplies the PermissionManager, which is the last constructor argument.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  public ObserveDeveloperOverlayDataInteractorImpl_Factory(
      Provider<AppSettings> appSettingsRepositoryProvider,
      Provider<ObservePhoneAccuracyInteractor> observePhoneAccuracyProvider,
      Provider<ObserveSonarDataInteractor> observeSonarDataProvider,
      Provider<ObserveDistanceToSonarDataInteractor> observeDistanceToSonarDataProvider,
      Provider<ObserveConnectionRssiInfoInteractor> observeConnectionRssiInfoProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
    this.observePhoneAccuracyProvider = observePhoneAccuracyProvider;
    this.observeSonarDataProvider = observeSonarDataProvider;
    this.observeDistanceToSonarDataProvider = observeDistanceToSonarDataProvider;
    this.observeConnectionRssiInfoProvider = observeConnectionRssiInfoProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  @Override
  public ObserveDeveloperOverlayDataInteractorImpl get() {
    // Argument order follows the constructor: settings, phone accuracy, sonar data, distance to
    // sonar, connection RSSI, permission manager. Reordering providers of different types would
    // not compile, so the order is checked.
    return new ObserveDeveloperOverlayDataInteractorImpl(appSettingsRepositoryProvider.get(), observePhoneAccuracyProvider.get(), observeSonarDataProvider.get(), observeDistanceToSonarDataProvider.get(), observeConnectionRssiInfoProvider.get(), permissionManagerProvider.get());
  }

  /**
   * Takes the same six providers as the constructor and calls none of them yet.
   */
  public static ObserveDeveloperOverlayDataInteractorImpl_Factory create(
      Provider<AppSettings> appSettingsRepositoryProvider,
      Provider<ObservePhoneAccuracyInteractor> observePhoneAccuracyProvider,
      Provider<ObserveSonarDataInteractor> observeSonarDataProvider,
      Provider<ObserveDistanceToSonarDataInteractor> observeDistanceToSonarDataProvider,
      Provider<ObserveConnectionRssiInfoInteractor> observeConnectionRssiInfoProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new ObserveDeveloperOverlayDataInteractorImpl_Factory(appSettingsRepositoryProvider, observePhoneAccuracyProvider, observeSonarDataProvider, observeDistanceToSonarDataProvider, observeConnectionRssiInfoProvider, permissionManagerProvider);
  }

  /**
   * Builds the interactor straight from the six instances; no provider is involved, so each call
   * gets exactly the objects passed in.
   */
  public static ObserveDeveloperOverlayDataInteractorImpl newInstance(
      AppSettings appSettingsRepository, ObservePhoneAccuracyInteractor observePhoneAccuracy,
      ObserveSonarDataInteractor observeSonarData,
      ObserveDistanceToSonarDataInteractor observeDistanceToSonarData,
      ObserveConnectionRssiInfoInteractor observeConnectionRssiInfo,
      PermissionManager permissionManager) {
    return new ObserveDeveloperOverlayDataInteractorImpl(appSettingsRepository, observePhoneAccuracy, observeSonarData, observeDistanceToSonarData, observeConnectionRssiInfo, permissionManager);
  }
}
