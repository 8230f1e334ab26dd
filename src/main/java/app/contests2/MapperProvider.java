package app.contests2;

import contestsdata.ContestsRepository;
import maintenance.NetworkAvailabilityTracker;

/**
 * Builds ValroVanUseCase. HandlerProvider takes the same two sources but builds ValroVanProvider,
 * so check which of the two a caller needs.
 */
public final class MapperProvider implements w7.d_2<ValroVanUseCase> {
  public final qp.a_2<ContestsRepository> contestsRepositoryProvider;

  public final qp.a_2<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider;

  public MapperProvider(qp.a_2<ContestsRepository> contestsRepositoryProvider,
      qp.a_2<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
    this.networkAvailabilityTrackerProvider = networkAvailabilityTrackerProvider;
  }

  public static MapperProvider create(qp.a_2<ContestsRepository> contestsRepositoryProvider,
      qp.a_2<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    return new MapperProvider(contestsRepositoryProvider, networkAvailabilityTrackerProvider);
  }

  public static ValroVanUseCase wire(ContestsRepository contestsRepository,
      NetworkAvailabilityTracker networkAvailabilityTracker) {
    return new ValroVanUseCase(contestsRepository, networkAvailabilityTracker);
  }

  /**
   * Each call asks the repository source first, then the tracker, and returns a new instance.
   */
  @Override
  public ValroVanUseCase get() {
    return wire(contestsRepositoryProvider.get(), networkAvailabilityTrackerProvider.get());
  }
}
