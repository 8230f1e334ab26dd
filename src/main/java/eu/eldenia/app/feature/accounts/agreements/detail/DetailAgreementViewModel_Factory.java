/*
 * Builds DetailAgreementViewModel instances from six providers. get() pulls one value from each
 * provider and hands them to newInstance, which calls the constructor with them in a fixed order.
 * The factory holds no state other than the providers, so each get() call constructs a new view
 * model.
 */
package eu.eldenia.app.feature.accounts.agreements.detail;

import dagger.internal.Factory;

import app.account.AgreementStatusContract;
import app.account.AgreementUseCase;
import account.CompleteLogoutUseCase;

import mapper.AgreementMapper;

import app.contests.ContestsInteractors;

import network.NetworkAvailabilityTracker;

import javax.inject.Provider;

public final class DetailAgreementViewModel_Factory implements Factory<DetailAgreementViewModel> {
  /**
   * Field names follow the view model's constructor parameters, not the types they hold:
   * getAgreementProvider yields an AgreementStatusContract and updateAgreementStatusProvider
   * yields an AgreementUseCase.
   */
  private final Provider<AgreementStatusContract> getAgreementProvider;

  private final Provider<AgreementUseCase> updateAgreementStatusProvider;

  private final Provider<CompleteLogoutUseCase> completeLogoutProvider;

  private final Provider<AgreementMapper> mapperProvider;

  private final Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider;

  private final Provider<ContestsInteractors> contestsInteractorsProvider;

  public DetailAgreementViewModel_Factory(Provider<AgreementStatusContract> getAgreementProvider,
      Provider<AgreementUseCase> updateAgreementStatusProvider,
      Provider<CompleteLogoutUseCase> completeLogoutProvider,
      Provider<AgreementMapper> mapperProvider,
      Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider,
      Provider<ContestsInteractors> contestsInteractorsProvider) {
    this.getAgreementProvider = getAgreementProvider;
    this.updateAgreementStatusProvider = updateAgreementStatusProvider;
    this.completeLogoutProvider = completeLogoutProvider;
    this.mapperProvider = mapperProvider;
    this.networkAvailabilityTrackerProvider = networkAvailabilityTrackerProvider;
    this.contestsInteractorsProvider = contestsInteractorsProvider;
  }

  @Override
  public DetailAgreementViewModel get() {
    return newInstance(getAgreementProvider.get(), updateAgreementStatusProvider.get(), completeLogoutProvider.get(), mapperProvider.get(), networkAvailabilityTrackerProvider.get(), contestsInteractorsProvider.get());
  }

  /**
   * Static equivalent of the constructor that only stores the providers. It calls none of them, so
   * no dependency is resolved until get() runs.
   */
  public static DetailAgreementViewModel_Factory create(
      Provider<AgreementStatusContract> getAgreementProvider,
      Provider<AgreementUseCase> updateAgreementStatusProvider,
      Provider<CompleteLogoutUseCase> completeLogoutProvider,
      Provider<AgreementMapper> mapperProvider,
      Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider,
      Provider<ContestsInteractors> contestsInteractorsProvider) {
    return new DetailAgreementViewModel_Factory(getAgreementProvider, updateAgreementStatusProvider, completeLogoutProvider, mapperProvider, networkAvailabilityTrackerProvider, contestsInteractorsProvider);
  }

  /**
   * Lets callers that already hold the six dependencies build a view model without providers. The
   * argument order must match the view model's constructor, because this method forwards the
   * arguments unchanged.
   */
  public static DetailAgreementViewModel newInstance(AgreementStatusContract getAgreement,
      AgreementUseCase updateAgreementStatus, CompleteLogoutUseCase completeLogout,
      AgreementMapper mapper, NetworkAvailabilityTracker networkAvailabilityTracker,
      ContestsInteractors contestsInteractors) {
    return new DetailAgreementViewModel(getAgreement, updateAgreementStatus, completeLogout, mapper, networkAvailabilityTracker, contestsInteractors);
  }
}
