/*
 * Builds a ContestSyncRunner from three injected sources: a ContestsRepository, an AgreementStatus
 * and a NetworkAvailabilityTracker. The constructor and create only store the three providers. get
 * pulls one value from each, in that order, and hands them to wire, which passes them straight to
 * the ContestSyncRunner constructor. Each get call makes a new runner, so any sharing depends on
 * the sources and on the scope around this factory.
 */
package app.contests2;

import app.agreement2.AgreementStatus;
import app.contests.domain.ContestsRepository;
import maintenance.NetworkAvailabilityTracker;

public final class AdapterProvider implements dagger.internal.Factory<ContestSyncRunner> {
  public final javax.inject.Provider<ContestsRepository> contestsRepositoryProvider;

  public final javax.inject.Provider<AgreementStatus> agreementStatusProvider;

  public final javax.inject.Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider;

  public AdapterProvider(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider,
      javax.inject.Provider<AgreementStatus> agreementStatusProvider,
      javax.inject.Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
    this.agreementStatusProvider = agreementStatusProvider;
    this.networkAvailabilityTrackerProvider = networkAvailabilityTrackerProvider;
  }

  public static AdapterProvider create(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider,
      javax.inject.Provider<AgreementStatus> agreementStatusProvider,
      javax.inject.Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    return new AdapterProvider(contestsRepositoryProvider, agreementStatusProvider, networkAvailabilityTrackerProvider);
  }

  /**
   * Needs no providers: it builds a runner from values already in hand, in the constructor's
   * argument order.
   */
  public static ContestSyncRunner wire(ContestsRepository contestsRepository,
      AgreementStatus agreementStatus, NetworkAvailabilityTracker networkAvailabilityTracker) {
    return new ContestSyncRunner(contestsRepository, agreementStatus, networkAvailabilityTracker);
  }

  @Override
  public ContestSyncRunner get() {
    return wire(contestsRepositoryProvider.get(), agreementStatusProvider.get(), networkAvailabilityTrackerProvider.get());
  }
}
