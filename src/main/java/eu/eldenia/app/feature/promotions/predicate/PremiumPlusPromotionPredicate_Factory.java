/*
 * Supplies PremiumPlusPromotionPredicate objects for Dagger from five stored providers:
 * application info, promotion preferences, premium state, in-app products and a
 * SubscriptionRepository. get() pulls one value from each provider at call time and passes them in
 * order to newInstance, which calls the constructor. Nothing is cached, so each get() yields a new
 * predicate built from whatever the providers return then. create() builds the factory, and
 * newInstance skips the providers entirely.
 */
package eu.eldenia.app.feature.promotions.predicate;

import app.factory.subscriptions.GetPremiumState;

import app.location2.PromotionPreferences;

import app.network2.ApplicationInfo2;

import analytics.events.SubscriptionRepository;

import javax.inject.Provider;

import repository.InAppProductsRepository;

import dagger.internal.Factory;

public final class PremiumPlusPromotionPredicate_Factory implements Factory<PremiumPlusPromotionPredicate> {
  private final Provider<ApplicationInfo2> applicationInfoProvider;

  private final Provider<PromotionPreferences> preferencesProvider;

  private final Provider<GetPremiumState> getPremiumStateProvider;

  private final Provider<InAppProductsRepository> inAppProductsRepositoryProvider;

  /**
   * Typed SubscriptionRepository although named productOffersManagerProvider; it fills the
   * constructor's last argument.
   */
  private final Provider<SubscriptionRepository> productOffersManagerProvider;

  public PremiumPlusPromotionPredicate_Factory(Provider<ApplicationInfo2> applicationInfoProvider,
      Provider<PromotionPreferences> preferencesProvider,
      Provider<GetPremiumState> getPremiumStateProvider,
      Provider<InAppProductsRepository> inAppProductsRepositoryProvider,
      Provider<SubscriptionRepository> productOffersManagerProvider) {
    this.applicationInfoProvider = applicationInfoProvider;
    this.preferencesProvider = preferencesProvider;
    this.getPremiumStateProvider = getPremiumStateProvider;
    this.inAppProductsRepositoryProvider = inAppProductsRepositoryProvider;
    this.productOffersManagerProvider = productOffersManagerProvider;
  }

  @Override
  public PremiumPlusPromotionPredicate get() {
    // Java evaluates these arguments left to right, in constructor order. If one provider throws,
    // the later ones are never read and no predicate is built.
    return newInstance(
        applicationInfoProvider.get(),
        preferencesProvider.get(),
        getPremiumStateProvider.get(),
        inAppProductsRepositoryProvider.get(),
        productOffersManagerProvider.get());
  }

  public static PremiumPlusPromotionPredicate_Factory create(
      Provider<ApplicationInfo2> applicationInfoProvider,
      Provider<PromotionPreferences> preferencesProvider,
      Provider<GetPremiumState> getPremiumStateProvider,
      Provider<InAppProductsRepository> inAppProductsRepositoryProvider,
      Provider<SubscriptionRepository> productOffersManagerProvider) {
    return new PremiumPlusPromotionPredicate_Factory(applicationInfoProvider, preferencesProvider, getPremiumStateProvider, inAppProductsRepositoryProvider, productOffersManagerProvider);
  }

  /**
   * Parameter order must stay in step with the predicate's constructor and with get(). All five
   * types differ, so a swap fails to compile rather than passing wrong values.
   */
  public static PremiumPlusPromotionPredicate newInstance(ApplicationInfo2 applicationInfo,
      PromotionPreferences preferences, GetPremiumState getPremiumState,
      InAppProductsRepository inAppProductsRepository,
      SubscriptionRepository productOffersManager) {
    return new PremiumPlusPromotionPredicate(applicationInfo, preferences, getPremiumState, inAppProductsRepository, productOffersManager);
  }
}
