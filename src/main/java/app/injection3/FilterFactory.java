/*
 * Dagger factory for PremiumOfferEligibility. It stores providers for user settings, a
 * SubscriptionRepository and GetPremiumState. get() reads all three and passes them to
 * newInstance, which constructs a new object on every call.
 */
package app.injection3;

import app.factory.subscriptions.GetPremiumState;
import app.factory.subscriptions.SubscriptionRepository;
import app.settings2.UserSettings;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class FilterFactory implements Factory<PremiumOfferEligibility> {
  public final Provider<UserSettings> appSettingsProvider;

  /**
   * Named collectionRepositoryProvider, but typed to supply a SubscriptionRepository, which is
   * passed second.
   */
  public final Provider<SubscriptionRepository> collectionRepositoryProvider;

  public final Provider<GetPremiumState> getPremiumStateProvider;

  public FilterFactory(Provider<UserSettings> appSettingsProvider,
      Provider<SubscriptionRepository> collectionRepositoryProvider,
      Provider<GetPremiumState> getPremiumStateProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.collectionRepositoryProvider = collectionRepositoryProvider;
    this.getPremiumStateProvider = getPremiumStateProvider;
  }

  public static FilterFactory create(Provider<UserSettings> appSettingsProvider,
      Provider<SubscriptionRepository> collectionRepositoryProvider,
      Provider<GetPremiumState> getPremiumStateProvider) {
    return new FilterFactory(appSettingsProvider, collectionRepositoryProvider, getPremiumStateProvider);
  }

  /**
   * Direct route for callers that already hold the three dependencies. The argument order of
   * settings, repository, then premium state must match the constructor.
   */
  public static PremiumOfferEligibility newInstance(UserSettings appSettings,
      SubscriptionRepository collectionRepository, GetPremiumState getPremiumState) {
    return new PremiumOfferEligibility(appSettings, collectionRepository, getPremiumState);
  }

  @Override
  public PremiumOfferEligibility get() {
    // Providers are read left to right, once per get().
    return newInstance(appSettingsProvider.get(), collectionRepositoryProvider.get(), getPremiumStateProvider.get());
  }
}
