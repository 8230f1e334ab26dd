/*
 * Builds LakeCardViewModel from seventeen dependencies covering water and water-spot info,
 * weather, trophies, analytics, mapping, network state, location, resources, contests, marker
 * conversion, authentication, locale, map settings and units. Each dependency comes through its
 * own raw Provider. get() reads all seventeen in the constructor's parameter order and passes them
 * to newInstance, so every call yields a new view model. create stores the providers, and
 * newInstance lets callers build the view model directly from ready objects.
 */
package eu.eldenia.app.feature.lakecard.presentation.card;

import dagger.internal.Factory;

import app.location.LocationProvider;

import eu.eldenia.app.feature.lakecard.domain.interactor.GetWaterInfoInteractor;
import eu.eldenia.app.feature.lakecard.domain.interactor.GetWaterSpotInfoInteractor;
import eu.eldenia.app.feature.lakecard.presentation.utils.LanguageLocaleProvider;
import eu.eldenia.app.feature.weather.interactor.GetWeatherDataInteractor;

import app.trophies.GetWaterTrophies;

import app.network.NetworkAvailabilityTracker;

import app.location2.ResourceProvider;

import app.analytics.LogAnalyticsEvent;

import app.contests.ContestsUseCase;

import javax.inject.Provider;

import app.injection.AnalyticsScope;

import ruler.MarkerConverter;

import app.map.usecase.GetMapSettingsUseCase;
import app.map.usecase.SettingsObserverContract;

import app.auth.AuthenticationProvider;

import app.units.GetUserPreferredUnits;

public final class LakeCardViewModel_Factory implements Factory {
  /**
   * Fields are positional: each one feeds the constructor slot where its value lands in get, and
   * the type it must produce is the cast there. For example, getPremiumStateProvider must yield an
   * AnalyticsScope, and getGlobalColorPaletteProvider a ContestsUseCase.
   */
  private final Provider getWaterInfoProvider;

  private final Provider getWaterSpotInfoProvider;

  private final Provider getWeatherDataProvider;

  private final Provider getWaterTrophiesProvider;

  private final Provider getPremiumStateProvider;

  private final Provider lakeCardMapperProvider;

  private final Provider networkAvailabilityTrackerProvider;

  private final Provider logAnalyticsEventProvider;

  private final Provider phoneLocationProvider;

  private final Provider resourceProvider;

  private final Provider getGlobalColorPaletteProvider;

  /**
   * Feeds the twelfth constructor argument and must produce a MarkerConverter.
   */
  private final Provider globalColorPaletteStateContainerProvider;

  private final Provider authProvider;

  private final Provider langLocaleProvider;

  /**
   * Must produce a GetMapSettingsUseCase, while getMapSettingsProvider below supplies the
   * SettingsObserverContract that is the last constructor argument.
   */
  private final Provider getMarksSettingsProvider;

  private final Provider getUserPreferredUnitsProvider;

  private final Provider getMapSettingsProvider;

  /**
   * Only stores the providers and fetches nothing. A misbound provider shows up at the first get,
   * not here.
   */
  public LakeCardViewModel_Factory(Provider getWaterInfoProvider,
      Provider getWaterSpotInfoProvider,
      Provider getWeatherDataProvider,
      Provider getWaterTrophiesProvider,
      Provider getPremiumStateProvider,
      Provider lakeCardMapperProvider,
      Provider networkAvailabilityTrackerProvider,
      Provider logAnalyticsEventProvider,
      Provider phoneLocationProvider,
      Provider resourceProvider,
      Provider getGlobalColorPaletteProvider,
      Provider globalColorPaletteStateContainerProvider,
      Provider authProvider,
      Provider langLocaleProvider,
      Provider getMarksSettingsProvider,
      Provider getUserPreferredUnitsProvider,
      Provider getMapSettingsProvider) {
    this.getWaterInfoProvider = getWaterInfoProvider;
    this.getWaterSpotInfoProvider = getWaterSpotInfoProvider;
    this.getWeatherDataProvider = getWeatherDataProvider;
    this.getWaterTrophiesProvider = getWaterTrophiesProvider;
    this.getPremiumStateProvider = getPremiumStateProvider;
    this.lakeCardMapperProvider = lakeCardMapperProvider;
    this.networkAvailabilityTrackerProvider = networkAvailabilityTrackerProvider;
    this.logAnalyticsEventProvider = logAnalyticsEventProvider;
    this.phoneLocationProvider = phoneLocationProvider;
    this.resourceProvider = resourceProvider;
    this.getGlobalColorPaletteProvider = getGlobalColorPaletteProvider;
    this.globalColorPaletteStateContainerProvider = globalColorPaletteStateContainerProvider;
    this.authProvider = authProvider;
    this.langLocaleProvider = langLocaleProvider;
    this.getMarksSettingsProvider = getMarksSettingsProvider;
    this.getUserPreferredUnitsProvider = getUserPreferredUnitsProvider;
    this.getMapSettingsProvider = getMapSettingsProvider;
  }

  @Override
  public LakeCardViewModel get() {
    // Provider get calls run left to right in argument order. A value that does not match its cast
    // throws ClassCastException, and no view model is built. For example, swapping
    // getMarksSettingsProvider and getMapSettingsProvider in create would fail here whenever
    // either value is not an instance of the other slot's type.
    return newInstance((GetWaterInfoInteractor) getWaterInfoProvider.get(), (GetWaterSpotInfoInteractor) getWaterSpotInfoProvider.get(), (GetWeatherDataInteractor) getWeatherDataProvider.get(), (GetWaterTrophies) getWaterTrophiesProvider.get(), (AnalyticsScope) getPremiumStateProvider.get(), (LakeCardMapper) lakeCardMapperProvider.get(), (NetworkAvailabilityTracker) networkAvailabilityTrackerProvider.get(), (LogAnalyticsEvent) logAnalyticsEventProvider.get(), (LocationProvider) phoneLocationProvider.get(), (ResourceProvider) resourceProvider.get(), (ContestsUseCase) getGlobalColorPaletteProvider.get(), (MarkerConverter) globalColorPaletteStateContainerProvider.get(), (AuthenticationProvider) authProvider.get(), (LanguageLocaleProvider) langLocaleProvider.get(), (GetMapSettingsUseCase) getMarksSettingsProvider.get(), (GetUserPreferredUnits) getUserPreferredUnitsProvider.get(), (SettingsObserverContract) getMapSettingsProvider.get());
  }

  public static LakeCardViewModel_Factory create(Provider getWaterInfoProvider,
      Provider getWaterSpotInfoProvider,
      Provider getWeatherDataProvider,
      Provider getWaterTrophiesProvider,
      Provider getPremiumStateProvider,
      Provider lakeCardMapperProvider,
      Provider networkAvailabilityTrackerProvider,
      Provider logAnalyticsEventProvider,
      Provider phoneLocationProvider,
      Provider resourceProvider,
      Provider getGlobalColorPaletteProvider,
      Provider globalColorPaletteStateContainerProvider,
      Provider authProvider,
      Provider langLocaleProvider,
      Provider getMarksSettingsProvider,
      Provider getUserPreferredUnitsProvider,
      Provider getMapSettingsProvider) {
    // Arguments pass straight through in the constructor's order. This list has to stay aligned
    // with the constructor and get whenever a dependency is added or removed.
    return new LakeCardViewModel_Factory(getWaterInfoProvider, getWaterSpotInfoProvider, getWeatherDataProvider, getWaterTrophiesProvider, getPremiumStateProvider, lakeCardMapperProvider, networkAvailabilityTrackerProvider, logAnalyticsEventProvider, phoneLocationProvider, resourceProvider, getGlobalColorPaletteProvider, globalColorPaletteStateContainerProvider, authProvider, langLocaleProvider, getMarksSettingsProvider, getUserPreferredUnitsProvider, getMapSettingsProvider);
  }

  public static LakeCardViewModel newInstance(GetWaterInfoInteractor getWaterInfo,
      GetWaterSpotInfoInteractor getWaterSpotInfo, GetWeatherDataInteractor getWeatherData,
      GetWaterTrophies getWaterTrophies, AnalyticsScope getPremiumState,
      LakeCardMapper lakeCardMapper, NetworkAvailabilityTracker networkAvailabilityTracker,
      LogAnalyticsEvent logAnalyticsEvent, LocationProvider phoneLocation,
      ResourceProvider resourceProvider, ContestsUseCase getGlobalColorPalette,
      MarkerConverter globalColorPaletteStateContainer, AuthenticationProvider auth,
      LanguageLocaleProvider langLocale, GetMapSettingsUseCase getMarksSettings,
      GetUserPreferredUnits getUserPreferredUnits, SettingsObserverContract getMapSettings) {
    // get reaches the view model constructor through this method. A change to LakeCardViewModel's
    // parameters needs matching edits here, in get, and in both provider parameter lists.
    return new LakeCardViewModel(getWaterInfo, getWaterSpotInfo, getWeatherData, getWaterTrophies, getPremiumState, lakeCardMapper, networkAvailabilityTracker, logAnalyticsEvent, phoneLocation, resourceProvider, getGlobalColorPalette, globalColorPaletteStateContainer, auth, langLocale, getMarksSettings, getUserPreferredUnits, getMapSettings);
  }
}
