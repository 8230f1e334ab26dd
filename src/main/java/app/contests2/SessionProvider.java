/*
 * Builds SyncEventsUseCase from a ContestsRepository and a NetworkAvailabilityTracker. get
 * resolves both, repository first, and passes them through wire to the constructor, so each call
 * returns a new use case; create is the constructor's static equivalent.
 */
package app.contests2;

import app.contests.domain.ContestsRepository;
import maintenance.NetworkAvailabilityTracker;

public final class SessionProvider implements dagger.internal.Factory<SyncEventsUseCase> {
  public final javax.inject.Provider<ContestsRepository> contestsRepositoryProvider;

  public final javax.inject.Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider;

  public SessionProvider(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider,
      javax.inject.Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
    this.networkAvailabilityTrackerProvider = networkAvailabilityTrackerProvider;
  }

  public static SessionProvider create(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider,
      javax.inject.Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    return new SessionProvider(contestsRepositoryProvider, networkAvailabilityTrackerProvider);
  }

  /**
   * Needs no providers: it builds from resolved values in the constructor's order, and since the
   * two types differ, swapping them fails to compile.
   */
  public static SyncEventsUseCase wire(ContestsRepository contestsRepository,
      NetworkAvailabilityTracker networkAvailabilityTracker) {
    return new SyncEventsUseCase(contestsRepository, networkAvailabilityTracker);
  }

  @Override
  public SyncEventsUseCase get() {
    return wire(contestsRepositoryProvider.get(), networkAvailabilityTrackerProvider.get());
  }
}
