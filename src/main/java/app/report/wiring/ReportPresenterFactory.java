package app.report.wiring;

import app.factory.subscriptions.GetPremiumState;
import app.factory.subscriptions.SubscriptionRepository;

/**
 * Builds a HardnessPopupViewModel from a subscription repository and a premium-state query, in
 * that constructor order.
 */
public final class ReportPresenterFactory implements w7.d_2<HardnessPopupViewModel> {
  public final qp.a_2<SubscriptionRepository> repositoryProvider;

  public final qp.a_2<GetPremiumState> serviceProvider;

  public ReportPresenterFactory(qp.a_2<SubscriptionRepository> repositoryProvider,
      qp.a_2<GetPremiumState> serviceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
  }

  public static ReportPresenterFactory create(qp.a_2<SubscriptionRepository> repositoryProvider,
      qp.a_2<GetPremiumState> serviceProvider) {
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
