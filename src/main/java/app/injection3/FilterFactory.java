package app.injection3;

import app.factory.subscriptions.GetPremiumState;
import app.factory.subscriptions.SubscriptionRepository;
import app.settings2.UserSettings;
import qp.a_2;
import w7.d_2;

/**
 * Each get() constructs a fresh PremiumOfferEligibility, and no instance is cached between calls.
 */
public final class FilterFactory implements d_2<PremiumOfferEligibility> {
  public final a_2<UserSettings> appSettingsProvider;

  public final a_2<SubscriptionRepository> collectionRepositoryProvider;

  public final a_2<GetPremiumState> getPremiumStateProvider;

  /**
   * References are stored as passed, with no null checks. A null one fails only when get() is
   * called.
   */
  public FilterFactory(a_2<UserSettings> appSettingsProvider,
      a_2<SubscriptionRepository> collectionRepositoryProvider,
      a_2<GetPremiumState> getPremiumStateProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.collectionRepositoryProvider = collectionRepositoryProvider;
    this.getPremiumStateProvider = getPremiumStateProvider;
  }

  public static FilterFactory create(a_2<UserSettings> appSettingsProvider,
      a_2<SubscriptionRepository> collectionRepositoryProvider,
      a_2<GetPremiumState> getPremiumStateProvider) {
    return new FilterFactory(appSettingsProvider, collectionRepositoryProvider, getPremiumStateProvider);
  }

  public static PremiumOfferEligibility newInstance(UserSettings appSettings,
      SubscriptionRepository collectionRepository, GetPremiumState getPremiumState) {
    return new PremiumOfferEligibility(appSettings, collectionRepository, getPremiumState);
  }

  @Override
  public PremiumOfferEligibility get() {
    // Arguments are evaluated left to right, so the three dependencies are fetched in parameter
    // order on every call.
    return newInstance(appSettingsProvider.get(), collectionRepositoryProvider.get(), getPremiumStateProvider.get());
  }
}
