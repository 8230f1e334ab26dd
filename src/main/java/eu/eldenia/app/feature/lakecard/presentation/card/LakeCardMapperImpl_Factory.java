/*
 * Builds LakeCardMapperImpl for Dagger from six dependencies: a ResourceProvider, a weather view
 * data mapper, a current time source, the user's preferred units, the premium state and a
 * SubscriptionRepository. create stores the six providers. get resolves each one and passes the
 * results to newInstance, which calls the mapper constructor. Nothing is cached, so each get
 * returns a new mapper and asks every provider again.
 */
package eu.eldenia.app.feature.lakecard.presentation.card;

import eu.eldenia.app.feature.weather.CurrentTimeProvider;
import eu.eldenia.app.feature.weather.WeatherViewDataMapper;

import app.location2.ResourceProvider;

import app.factory.subscriptions.GetPremiumState;

import javax.inject.Provider;

import analytics.events.SubscriptionRepository;

import dagger.internal.Factory;

import usecase.GetUserPreferredUnits;

public final class LakeCardMapperImpl_Factory implements Factory<LakeCardMapperImpl> {
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<WeatherViewDataMapper> weatherViewDataMapperProvider;

  private final Provider<CurrentTimeProvider> currentTimeProvider;

  /**
   * The user's preferred units, read by the mapper for the area and shoreline cards.
   */
  private final Provider<GetUserPreferredUnits> getUserPreferredUnitsProvider;

  private final Provider<GetPremiumState> getPremiumStateProvider;

  /**
   * Supplies the SubscriptionRepository that newInstance passes as the mapper's last constructor
   * argument.
   */
  private final Provider<SubscriptionRepository> productOffersManagerProvider;

  public LakeCardMapperImpl_Factory(Provider<ResourceProvider> resourceProvider,
      Provider<WeatherViewDataMapper> weatherViewDataMapperProvider,
      Provider<CurrentTimeProvider> currentTimeProvider,
      Provider<GetUserPreferredUnits> getUserPreferredUnitsProvider,
      Provider<GetPremiumState> getPremiumStateProvider,
      Provider<SubscriptionRepository> productOffersManagerProvider) {
    this.resourceProvider = resourceProvider;
    this.weatherViewDataMapperProvider = weatherViewDataMapperProvider;
    this.currentTimeProvider = currentTimeProvider;
    this.getUserPreferredUnitsProvider = getUserPreferredUnitsProvider;
    this.getPremiumStateProvider = getPremiumStateProvider;
    this.productOffersManagerProvider = productOffersManagerProvider;
  }

  @Override
  public LakeCardMapperImpl get() {
    // The providers are resolved left to right before the mapper is constructed, so any side
    // effects of their get calls happen in this order.
    return newInstance(resourceProvider.get(), weatherViewDataMapperProvider.get(), currentTimeProvider.get(), getUserPreferredUnitsProvider.get(), getPremiumStateProvider.get(), productOffersManagerProvider.get());
  }

  public static LakeCardMapperImpl_Factory create(
      Provider<ResourceProvider> resourceProvider,
      Provider<WeatherViewDataMapper> weatherViewDataMapperProvider,
      Provider<CurrentTimeProvider> currentTimeProvider,
      Provider<GetUserPreferredUnits> getUserPreferredUnitsProvider,
      Provider<GetPremiumState> getPremiumStateProvider,
      Provider<SubscriptionRepository> productOffersManagerProvider) {
    return new LakeCardMapperImpl_Factory(resourceProvider, weatherViewDataMapperProvider, currentTimeProvider, getUserPreferredUnitsProvider, getPremiumStateProvider, productOffersManagerProvider);
  }

  /**
   * Static so code holding ready values can build the mapper without providers. All six parameter
   * types differ, so a wrong argument order is caught at compile time.
   */
  public static LakeCardMapperImpl newInstance(ResourceProvider resourceProvider,
      WeatherViewDataMapper weatherViewDataMapper, CurrentTimeProvider currentTimeProvider,
      GetUserPreferredUnits getUserPreferredUnits, GetPremiumState getPremiumState,
      SubscriptionRepository productOffersManager) {
    return new LakeCardMapperImpl(resourceProvider, weatherViewDataMapper, currentTimeProvider, getUserPreferredUnits, getPremiumState, productOffersManager);
  }
}
