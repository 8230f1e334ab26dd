package app.contests2;

import contestsdata.ContestsRepository;
import maintenance.NetworkAvailabilityTracker;

/**
 * Counterpart of MapperProvider with the same two sources, yielding ValroVanProvider instead of
 * ValroVanUseCase.
 */
public final class HandlerProvider implements w7.d_2<ValroVanProvider> {
  public final qp.a_2<ContestsRepository> contestsRepositoryProvider;

  public final qp.a_2<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider;

  public HandlerProvider(qp.a_2<ContestsRepository> contestsRepositoryProvider,
      qp.a_2<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
    this.networkAvailabilityTrackerProvider = networkAvailabilityTrackerProvider;
  }

  public static HandlerProvider create(qp.a_2<ContestsRepository> contestsRepositoryProvider,
      qp.a_2<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    return new HandlerProvider(contestsRepositoryProvider, networkAvailabilityTrackerProvider);
  }

  public static ValroVanProvider wire(ContestsRepository contestsRepository,
      NetworkAvailabilityTracker networkAvailabilityTracker) {
    return new ValroVanProvider(contestsRepository, networkAvailabilityTracker);
  }

  /**
   * Returns a new ValroVanProvider per call. A null source surfaces here as a
   * NullPointerException, not at construction.
   */
  @Override
  public ValroVanProvider get() {
    return wire(contestsRepositoryProvider.get(), networkAvailabilityTrackerProvider.get());
  }
}
