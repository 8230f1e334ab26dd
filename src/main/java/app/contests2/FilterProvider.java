package app.contests2;

import contestsdata.ContestsRepository;
import maintenance.NetworkAvailabilityTracker;

/**
 * Builds NetworkAwareUseCase from ContestsRepository and NetworkAvailabilityTracker. The
 * constructor only stores the sources, so nothing is resolved until get.
 */
public final class FilterProvider implements w7.d_2<NetworkAwareUseCase> {
  public final qp.a_2<ContestsRepository> contestsRepositoryProvider;

  public final qp.a_2<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider;

  public FilterProvider(qp.a_2<ContestsRepository> contestsRepositoryProvider,
      qp.a_2<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
    this.networkAvailabilityTrackerProvider = networkAvailabilityTrackerProvider;
  }

  public static FilterProvider create(qp.a_2<ContestsRepository> contestsRepositoryProvider,
      qp.a_2<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    return new FilterProvider(contestsRepositoryProvider, networkAvailabilityTrackerProvider);
  }

  public static NetworkAwareUseCase wire(ContestsRepository contestsRepository,
      NetworkAvailabilityTracker networkAvailabilityTracker) {
    return new NetworkAwareUseCase(contestsRepository, networkAvailabilityTracker);
  }

  /**
   * Sources are read repository first; if that throws, the tracker is never asked.
   */
  @Override
  public NetworkAwareUseCase get() {
    return wire(contestsRepositoryProvider.get(), networkAvailabilityTrackerProvider.get());
  }
}
