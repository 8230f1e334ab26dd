/*
 * Supplies FeaturePromotionsViewModel instances. Each get() resolves the predicates container, the
 * AnalyticsService and the SetPremiumPlusPromotionShownInteractor from their providers and passes
 * them to newInstance, which always constructs a new view model.
 */
package eu.eldenia.app.feature.promotions;

import eu.eldenia.app.feature.promotions.domain.SetPremiumPlusPromotionShownInteractor;

import analytics.AnalyticsService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FeaturePromotionsViewModel_Factory implements Factory<FeaturePromotionsViewModel> {
  private final Provider<FeaturePromotionPredicatesContainer> predicatesContainerProvider;

  /**
   * Despite its name, this provider yields an AnalyticsService, which reaches the constructor as
   * logAnalyticsEvent.
   */
  private final Provider<AnalyticsService> logAnalyticsEventProvider;

  private final Provider<SetPremiumPlusPromotionShownInteractor> setPremiumPlusPromotionShownProvider;

  public FeaturePromotionsViewModel_Factory(
      Provider<FeaturePromotionPredicatesContainer> predicatesContainerProvider,
      Provider<AnalyticsService> logAnalyticsEventProvider,
      Provider<SetPremiumPlusPromotionShownInteractor> setPremiumPlusPromotionShownProvider) {
    this.predicatesContainerProvider = predicatesContainerProvider;
    this.logAnalyticsEventProvider = logAnalyticsEventProvider;
    this.setPremiumPlusPromotionShownProvider = setPremiumPlusPromotionShownProvider;
  }

  @Override
  public FeaturePromotionsViewModel get() {
    // The argument order (container, then analytics, then interactor) mirrors the constructor, and
    // each call yields a separate view model.
    return newInstance(predicatesContainerProvider.get(), logAnalyticsEventProvider.get(), setPremiumPlusPromotionShownProvider.get());
  }

  public static FeaturePromotionsViewModel_Factory create(
      Provider<FeaturePromotionPredicatesContainer> predicatesContainerProvider,
      Provider<AnalyticsService> logAnalyticsEventProvider,
      Provider<SetPremiumPlusPromotionShownInteractor> setPremiumPlusPromotionShownProvider) {
    return new FeaturePromotionsViewModel_Factory(predicatesContainerProvider, logAnalyticsEventProvider, setPremiumPlusPromotionShownProvider);
  }

  /**
   * Takes already-resolved dependencies, so callers holding the three values can build the view
   * model without any providers.
   */
  public static FeaturePromotionsViewModel newInstance(
      FeaturePromotionPredicatesContainer predicatesContainer,
      AnalyticsService logAnalyticsEvent,
      SetPremiumPlusPromotionShownInteractor setPremiumPlusPromotionShown) {
    return new FeaturePromotionsViewModel(predicatesContainer, logAnalyticsEvent, setPremiumPlusPromotionShown);
  }
}
