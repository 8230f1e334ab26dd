package app.injection3;

import app.factory.subscriptions.SubscriptionRepository;
import app.location2.PromotionPreferences;
import app.settings2.UserSettings;
import qp.a_2;
import w7.d_2;

/**
 * Each get() constructs a fresh ProductListAutoDisplayPolicy, and nothing is kept between calls.
 */
public final class WriteTaskFactory implements d_2<ProductListAutoDisplayPolicy> {
  public final a_2<SubscriptionRepository> contextProvider;

  public final a_2<PromotionPreferences> promotionalOfferRepositoryProvider;

  public final a_2<UserSettings> appSettingsProvider;

  /**
   * Stores the three references as given, with no null checks. A null field only fails when get()
   * runs.
   */
  public WriteTaskFactory(a_2<SubscriptionRepository> contextProvider,
      a_2<PromotionPreferences> promotionalOfferRepositoryProvider,
      a_2<UserSettings> appSettingsProvider) {
    this.contextProvider = contextProvider;
    this.promotionalOfferRepositoryProvider = promotionalOfferRepositoryProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  public static WriteTaskFactory create(a_2<SubscriptionRepository> contextProvider,
      a_2<PromotionPreferences> promotionalOfferRepositoryProvider,
      a_2<UserSettings> appSettingsProvider) {
    return new WriteTaskFactory(contextProvider, promotionalOfferRepositoryProvider, appSettingsProvider);
  }

  public static ProductListAutoDisplayPolicy newInstance(SubscriptionRepository context,
      PromotionPreferences promotionalOfferRepository, UserSettings appSettings) {
    return new ProductListAutoDisplayPolicy(context, promotionalOfferRepository, appSettings);
  }

  @Override
  public ProductListAutoDisplayPolicy get() {
    // Java evaluates arguments left to right, so the dependencies are fetched in the constructor's
    // parameter order.
    return newInstance(contextProvider.get(), promotionalOfferRepositoryProvider.get(), appSettingsProvider.get());
  }
}
