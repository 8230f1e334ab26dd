/*
 * Dagger factory whose get reads one value from each provider and passes both to newInstance, so
 * every call yields a new HardnessPopupViewModel and none is cached.
 */
package app.report.wiring;

import app.factory.subscriptions.GetPremiumState;
import usecases.SetHardnessPopupAppVersion;

/**
 * Builds a HardnessPopupViewModel from the popup-version setter and a premium-state query, in
 * that constructor order.
 */
public final class ReportPresenterFactory implements dagger.internal.Factory<HardnessPopupViewModel> {
  /**
   * Despite its name, supplies the SetHardnessPopupAppVersion use case, the first constructor
   * argument.
   */
  public final javax.inject.Provider<SetHardnessPopupAppVersion> repositoryProvider;

  /**
   * Despite its name, supplies the GetPremiumState query, the second constructor argument.
   */
  public final javax.inject.Provider<GetPremiumState> serviceProvider;

  public ReportPresenterFactory(javax.inject.Provider<SetHardnessPopupAppVersion> repositoryProvider,
      javax.inject.Provider<GetPremiumState> serviceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
  }

  public static ReportPresenterFactory create(javax.inject.Provider<SetHardnessPopupAppVersion> repositoryProvider,
      javax.inject.Provider<GetPremiumState> serviceProvider) {
    return new ReportPresenterFactory(repositoryProvider, serviceProvider);
  }

  /**
   * Static path for callers that already hold both use cases and need no providers.
   */
  public static HardnessPopupViewModel newInstance(SetHardnessPopupAppVersion repository, GetPremiumState service) {
    return new HardnessPopupViewModel(repository, service);
  }

  @Override
  public HardnessPopupViewModel get() {
    return newInstance(repositoryProvider.get(), serviceProvider.get());
  }
}
