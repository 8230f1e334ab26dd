package app.contests2;

import app.agreement2.AgreementStatus;
import contestsdata.ContestMarkRepository;
import maintenance.NetworkAvailabilityTracker;

/**
 * Builds ContestSyncUseCase2 from ContestMarkRepository. AdapterProvider takes the same trio but
 * with ContestsRepository, so the two providers are not interchangeable.
 */
public final class ClientProvider implements w7.d_2<ContestSyncUseCase2> {
  public final qp.a_2<ContestMarkRepository> contestMarkRepositoryProvider;

  public final qp.a_2<AgreementStatus> agreementStatusProvider;

  public final qp.a_2<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider;

  public ClientProvider(qp.a_2<ContestMarkRepository> contestMarkRepositoryProvider,
      qp.a_2<AgreementStatus> agreementStatusProvider,
      qp.a_2<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    this.contestMarkRepositoryProvider = contestMarkRepositoryProvider;
    this.agreementStatusProvider = agreementStatusProvider;
    this.networkAvailabilityTrackerProvider = networkAvailabilityTrackerProvider;
  }

  public static ClientProvider create(qp.a_2<ContestMarkRepository> contestMarkRepositoryProvider,
      qp.a_2<AgreementStatus> agreementStatusProvider,
      qp.a_2<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    return new ClientProvider(contestMarkRepositoryProvider, agreementStatusProvider, networkAvailabilityTrackerProvider);
  }

  public static ContestSyncUseCase2 wire(ContestMarkRepository contestMarkRepository,
      AgreementStatus agreementStatus, NetworkAvailabilityTracker networkAvailabilityTracker) {
    return new ContestSyncUseCase2(contestMarkRepository, agreementStatus, networkAvailabilityTracker);
  }

  @Override
  public ContestSyncUseCase2 get() {
    // Returns a new ContestSyncUseCase2 per call. The sources are read in parameter order, and
    // reading stops at the first one that throws.
    return wire(contestMarkRepositoryProvider.get(), agreementStatusProvider.get(), networkAvailabilityTrackerProvider.get());
  }
}
