/*
 * Dagger factory for ProductListAutoDisplayPolicy. The constructor or create stores providers for
 * a SubscriptionRepository, PromotionPreferences and UserSettings. get() reads each one and passes
 * the values to newInstance, which calls the policy constructor, so each call returns a new
 * policy.
 */
package app.injection3;

import app.factory.subscriptions.SubscriptionRepository;
import app.location2.PromotionPreferences;
import app.settings2.UserSettings;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class WriteTaskFactory implements Factory<ProductListAutoDisplayPolicy> {
  /**
   * Named contextProvider, but typed to supply a SubscriptionRepository, which becomes the first
   * constructor argument.
   */
  public final Provider<SubscriptionRepository> contextProvider;

  /**
   * Supplies the PromotionPreferences passed as the second argument.
   */
  public final Provider<PromotionPreferences> promotionalOfferRepositoryProvider;

  public final Provider<UserSettings> appSettingsProvider;

  public WriteTaskFactory(Provider<SubscriptionRepository> contextProvider,
      Provider<PromotionPreferences> promotionalOfferRepositoryProvider,
      Provider<UserSettings> appSettingsProvider) {
    this.contextProvider = contextProvider;
    this.promotionalOfferRepositoryProvider = promotionalOfferRepositoryProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  public static WriteTaskFactory create(Provider<SubscriptionRepository> contextProvider,
      Provider<PromotionPreferences> promotionalOfferRepositoryProvider,
      Provider<UserSettings> appSettingsProvider) {
    return new WriteTaskFactory(contextProvider, promotionalOfferRepositoryProvider, appSettingsProvider);
  }

  public static ProductListAutoDisplayPolicy newInstance(SubscriptionRepository context,
      PromotionPreferences promotionalOfferRepository, UserSettings appSettings) {
    return new ProductListAutoDisplayPolicy(context, promotionalOfferRepository, appSettings);
  }

  @Override
  public ProductListAutoDisplayPolicy get() {
    // The providers are read once each, in constructor order: repository, preferences, then
    // settings.
    return newInstance(contextProvider.get(), promotionalOfferRepositoryProvider.get(), appSettingsProvider.get());
  }
}
