package eu.eldenia.app.feature.lakecard.presentation.card;

import b8.d_2;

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

import app.provider.a_2;

import app.injection.AnalyticsScope;

import ruler.MarkerConverter;

import app.map.usecase.GetMapSettingsUseCase;
import app.map.usecase.SettingsObserverContract;

import app.auth.AuthenticationProvider;

import app.units.GetUserPreferredUnits;

/**
 * Holds seventeen providers and builds a new LakeCardViewModel on each get(). Whether that view
 * model is kept or reused is up to the caller.
 */
public final class LakeCardViewModel_Factory implements d_2 {
  private final a_2 getWaterInfoProvider;

  private final a_2 getWaterSpotInfoProvider;

  private final a_2 getWeatherDataProvider;

  private final a_2 getWaterTrophiesProvider;

  private final a_2 getPremiumStateProvider;

  private final a_2 lakeCardMapperProvider;

  private final a_2 networkAvailabilityTrackerProvider;

  private final a_2 logAnalyticsEventProvider;

  private final a_2 phoneLocationProvider;

  private final a_2 resourceProvider;

  private final a_2 getGlobalColorPaletteProvider;

  private final a_2 globalColorPaletteStateContainerProvider;

  private final a_2 authProvider;

  private final a_2 langLocaleProvider;

  private final a_2 getMarksSettingsProvider;

  private final a_2 getUserPreferredUnitsProvider;

  private final a_2 getMapSettingsProvider;

  /**
   * The constructor parameters, the fields, create() and newInstance() all share one order. Adding
   * or removing a dependency means changing all four in step.
   */
  public LakeCardViewModel_Factory(a_2 getWaterInfoProvider,
      a_2 getWaterSpotInfoProvider,
      a_2 getWeatherDataProvider,
      a_2 getWaterTrophiesProvider,
      a_2 getPremiumStateProvider,
      a_2 lakeCardMapperProvider,
      a_2 networkAvailabilityTrackerProvider,
      a_2 logAnalyticsEventProvider,
      a_2 phoneLocationProvider,
      a_2 resourceProvider,
      a_2 getGlobalColorPaletteProvider,
      a_2 globalColorPaletteStateContainerProvider,
      a_2 authProvider,
      a_2 langLocaleProvider,
      a_2 getMarksSettingsProvider,
      a_2 getUserPreferredUnitsProvider,
      a_2 getMapSettingsProvider) {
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
    // All seventeen providers are read on every call, left to right, even if the view model never
    // uses some of them. Only position decides wiring: the nth provider is cast to the nth
    // parameter type regardless of the field name. A value of another type throws
    // ClassCastException here.
    return newInstance((GetWaterInfoInteractor) getWaterInfoProvider.get(), (GetWaterSpotInfoInteractor) getWaterSpotInfoProvider.get(), (GetWeatherDataInteractor) getWeatherDataProvider.get(), (GetWaterTrophies) getWaterTrophiesProvider.get(), (AnalyticsScope) getPremiumStateProvider.get(), (LakeCardMapper) lakeCardMapperProvider.get(), (NetworkAvailabilityTracker) networkAvailabilityTrackerProvider.get(), (LogAnalyticsEvent) logAnalyticsEventProvider.get(), (LocationProvider) phoneLocationProvider.get(), (ResourceProvider) resourceProvider.get(), (ContestsUseCase) getGlobalColorPaletteProvider.get(), (MarkerConverter) globalColorPaletteStateContainerProvider.get(), (AuthenticationProvider) authProvider.get(), (LanguageLocaleProvider) langLocaleProvider.get(), (GetMapSettingsUseCase) getMarksSettingsProvider.get(), (GetUserPreferredUnits) getUserPreferredUnitsProvider.get(), (SettingsObserverContract) getMapSettingsProvider.get());
  }

  public static LakeCardViewModel_Factory create(a_2 getWaterInfoProvider,
      a_2 getWaterSpotInfoProvider,
      a_2 getWeatherDataProvider,
      a_2 getWaterTrophiesProvider,
      a_2 getPremiumStateProvider,
      a_2 lakeCardMapperProvider,
      a_2 networkAvailabilityTrackerProvider,
      a_2 logAnalyticsEventProvider,
      a_2 phoneLocationProvider,
      a_2 resourceProvider,
      a_2 getGlobalColorPaletteProvider,
      a_2 globalColorPaletteStateContainerProvider,
      a_2 authProvider,
      a_2 langLocaleProvider,
      a_2 getMarksSettingsProvider,
      a_2 getUserPreferredUnitsProvider,
      a_2 getMapSettingsProvider) {
    return new LakeCardViewModel_Factory(getWaterInfoProvider, getWaterSpotInfoProvider, getWeatherDataProvider, getWaterTrophiesProvider, getPremiumStateProvider, lakeCardMapperProvider, networkAvailabilityTrackerProvider, logAnalyticsEventProvider, phoneLocationProvider, resourceProvider, getGlobalColorPaletteProvider, globalColorPaletteStateContainerProvider, authProvider, langLocaleProvider, getMarksSettingsProvider, getUserPreferredUnitsProvider, getMapSettingsProvider);
  }

  /**
   * Passes the arguments straight to the LakeCardViewModel constructor in the same order, so the
   * two parameter lists must stay aligned.
   */
  public static LakeCardViewModel newInstance(GetWaterInfoInteractor getWaterInfo,
      GetWaterSpotInfoInteractor getWaterSpotInfo, GetWeatherDataInteractor getWeatherData,
      GetWaterTrophies getWaterTrophies, AnalyticsScope getPremiumState,
      LakeCardMapper lakeCardMapper, NetworkAvailabilityTracker networkAvailabilityTracker,
      LogAnalyticsEvent logAnalyticsEvent, LocationProvider phoneLocation,
      ResourceProvider resourceProvider, ContestsUseCase getGlobalColorPalette,
      MarkerConverter globalColorPaletteStateContainer, AuthenticationProvider auth,
      LanguageLocaleProvider langLocale, GetMapSettingsUseCase getMarksSettings,
      GetUserPreferredUnits getUserPreferredUnits, SettingsObserverContract getMapSettings) {
    return new LakeCardViewModel(getWaterInfo, getWaterSpotInfo, getWeatherData, getWaterTrophies, getPremiumState, lakeCardMapper, networkAvailabilityTracker, logAnalyticsEvent, phoneLocation, resourceProvider, getGlobalColorPalette, globalColorPaletteStateContainer, auth, langLocale, getMarksSettings, getUserPreferredUnits, getMapSettings);
  }
}
