/*
 * Builds NetworkAwareUseCase from a ContestsRepository and a NetworkAvailabilityTracker, the same
 * pair of sources that SessionProvider, MapperProvider and HandlerProvider take. get resolves them
 * in that order and hands them to wire, which calls the constructor, so every call creates a new
 * use case.
 */
package app.contests2;

import app.contests.domain.ContestsRepository;
import maintenance.NetworkAvailabilityTracker;

public final class FilterProvider implements dagger.internal.Factory<NetworkAwareUseCase> {
  public final javax.inject.Provider<ContestsRepository> contestsRepositoryProvider;

  public final javax.inject.Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider;

  public FilterProvider(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider,
      javax.inject.Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
    this.networkAvailabilityTrackerProvider = networkAvailabilityTrackerProvider;
  }

  public static FilterProvider create(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider,
      javax.inject.Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    return new FilterProvider(contestsRepositoryProvider, networkAvailabilityTrackerProvider);
  }

  /**
   * The order is repository, then tracker, matching the constructor; the two types differ, so
   * swapping them does not compile.
   */
  public static NetworkAwareUseCase wire(ContestsRepository contestsRepository,
      NetworkAvailabilityTracker networkAvailabilityTracker) {
    return new NetworkAwareUseCase(contestsRepository, networkAvailabilityTracker);
  }

  @Override
  public NetworkAwareUseCase get() {
    return wire(contestsRepositoryProvider.get(), networkAvailabilityTrackerProvider.get());
  }
}
