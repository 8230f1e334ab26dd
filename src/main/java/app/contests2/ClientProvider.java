/*
 * Builds a ContestSyncUseCase2 from a ContestMarkRepository, an AgreementStatus and a
 * NetworkAvailabilityTracker. It has the same shape as AdapterProvider, but it takes the mark
 * repository where that one takes ContestsRepository. get draws one value from each stored
 * provider in declaration order and lets wire call the constructor, so every call yields a new use
 * case.
 */
package app.contests2;

import app.agreement2.AgreementStatus;
import domain.ContestMarkRepository;
import maintenance.NetworkAvailabilityTracker;

public final class ClientProvider implements dagger.internal.Factory<ContestSyncUseCase2> {
  public final javax.inject.Provider<ContestMarkRepository> contestMarkRepositoryProvider;

  public final javax.inject.Provider<AgreementStatus> agreementStatusProvider;

  public final javax.inject.Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider;

  public ClientProvider(javax.inject.Provider<ContestMarkRepository> contestMarkRepositoryProvider,
      javax.inject.Provider<AgreementStatus> agreementStatusProvider,
      javax.inject.Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    this.contestMarkRepositoryProvider = contestMarkRepositoryProvider;
    this.agreementStatusProvider = agreementStatusProvider;
    this.networkAvailabilityTrackerProvider = networkAvailabilityTrackerProvider;
  }

  public static ClientProvider create(javax.inject.Provider<ContestMarkRepository> contestMarkRepositoryProvider,
      javax.inject.Provider<AgreementStatus> agreementStatusProvider,
      javax.inject.Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    return new ClientProvider(contestMarkRepositoryProvider, agreementStatusProvider, networkAvailabilityTrackerProvider);
  }

  /**
   * Positional: the three values go to the ContestSyncUseCase2 constructor in exactly this order,
   * and reordering them here needs the same change in get.
   */
  public static ContestSyncUseCase2 wire(ContestMarkRepository contestMarkRepository,
      AgreementStatus agreementStatus, NetworkAvailabilityTracker networkAvailabilityTracker) {
    return new ContestSyncUseCase2(contestMarkRepository, agreementStatus, networkAvailabilityTracker);
  }

  @Override
  public ContestSyncUseCase2 get() {
    return wire(contestMarkRepositoryProvider.get(), agreementStatusProvider.get(), networkAvailabilityTrackerProvider.get());
  }
}
