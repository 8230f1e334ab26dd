package app.report.wiring;

import app.factory.subscriptions.GetPremiumState;
import app.factory.subscriptions.SubscriptionRepository;

/**
 * Builds a HardnessPopupViewModel from a subscription repository and a premium-state query, in
 * that constructor order.
 */
public final class ReportPresenterFactory implements dagger.internal.Factory<HardnessPopupViewModel> {
  public final javax.inject.Provider<SubscriptionRepository> repositoryProvider;

  public final javax.inject.Provider<GetPremiumState> serviceProvider;

  public ReportPresenterFactory(javax.inject.Provider<SubscriptionRepository> repositoryProvider,
      javax.inject.Provider<GetPremiumState> serviceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
  }

  public static ReportPresenterFactory create(javax.inject.Provider<SubscriptionRepository> repositoryProvider,
      javax.inject.Provider<GetPremiumState> serviceProvider) {
    return new ReportPresenterFactory(repositoryProvider, serviceProvider);
  }

  public static HardnessPopupViewModel newInstance(SubscriptionRepository repository, GetPremiumState service) {
    return new HardnessPopupViewModel(repository, service);
  }

  /**
   * Each call reads both providers and constructs a new view model, so no view model is kept here.
   */
  @Override
  public HardnessPopupViewModel get() {
    return newInstance(repositoryProvider.get(), serviceProvider.get());
  }
}
