package app.contests2;

import contestsdata.ContestsRepository;
import maintenance.NetworkAvailabilityTracker;

/**
 * Pairs ContestsRepository with NetworkAvailabilityTracker, as MapperProvider, HandlerProvider and
 * FilterProvider also do. Only the built class differs; here it is SyncEventsUseCase.
 */
public final class SessionProvider implements w7.d_2<SyncEventsUseCase> {
  public final qp.a_2<ContestsRepository> contestsRepositoryProvider;

  public final qp.a_2<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider;

  public SessionProvider(qp.a_2<ContestsRepository> contestsRepositoryProvider,
      qp.a_2<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
    this.networkAvailabilityTrackerProvider = networkAvailabilityTrackerProvider;
  }

  public static SessionProvider create(qp.a_2<ContestsRepository> contestsRepositoryProvider,
      qp.a_2<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    return new SessionProvider(contestsRepositoryProvider, networkAvailabilityTrackerProvider);
  }

  public static SyncEventsUseCase wire(ContestsRepository contestsRepository,
      NetworkAvailabilityTracker networkAvailabilityTracker) {
    return new SyncEventsUseCase(contestsRepository, networkAvailabilityTracker);
  }

  /**
   * Both sources are asked on every call, repository first.
   */
  @Override
  public SyncEventsUseCase get() {
    return wire(contestsRepositoryProvider.get(), networkAvailabilityTrackerProvider.get());
  }
}
