package app.contests2;

import app.agreement2.AgreementStatus;
import contestsdata.ContestsRepository;
import maintenance.NetworkAvailabilityTracker;

/**
 * Builds ContestSyncRunner from ContestsRepository, AgreementStatus and
 * NetworkAvailabilityTracker. ClientProvider uses the same last two but takes
 * ContestMarkRepository, so keep the repository types distinct.
 */
public final class AdapterProvider implements w7.d_2<ContestSyncRunner> {
  public final qp.a_2<ContestsRepository> contestsRepositoryProvider;

  public final qp.a_2<AgreementStatus> agreementStatusProvider;

  public final qp.a_2<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider;

  public AdapterProvider(qp.a_2<ContestsRepository> contestsRepositoryProvider,
      qp.a_2<AgreementStatus> agreementStatusProvider,
      qp.a_2<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
    this.agreementStatusProvider = agreementStatusProvider;
    this.networkAvailabilityTrackerProvider = networkAvailabilityTrackerProvider;
  }

  public static AdapterProvider create(qp.a_2<ContestsRepository> contestsRepositoryProvider,
      qp.a_2<AgreementStatus> agreementStatusProvider,
      qp.a_2<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    return new AdapterProvider(contestsRepositoryProvider, agreementStatusProvider, networkAvailabilityTrackerProvider);
  }

  public static ContestSyncRunner wire(ContestsRepository contestsRepository,
      AgreementStatus agreementStatus, NetworkAvailabilityTracker networkAvailabilityTracker) {
    return new ContestSyncRunner(contestsRepository, agreementStatus, networkAvailabilityTracker);
  }

  /**
   * Sources are read in the order the wire parameters list them, and no instance is reused across
   * calls.
   */
  @Override
  public ContestSyncRunner get() {
    return wire(contestsRepositoryProvider.get(), agreementStatusProvider.get(), networkAvailabilityTrackerProvider.get());
  }
}
