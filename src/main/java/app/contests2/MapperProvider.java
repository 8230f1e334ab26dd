/*
 * Turns a ContestsRepository and a NetworkAvailabilityTracker into a new ValroVanUseCase on each
 * get. The constructor or create stores the two providers; get resolves them in that order and
 * passes them to wire, which calls the constructor.
 */
package app.contests2;

import app.contests.domain.ContestsRepository;
import maintenance.NetworkAvailabilityTracker;

/**
 * Builds ValroVanUseCase. HandlerProvider takes the same two sources but builds ValroVanProvider,
 * so check which of the two a caller needs.
 */
public final class MapperProvider implements dagger.internal.Factory<ValroVanUseCase> {
  public final javax.inject.Provider<ContestsRepository> contestsRepositoryProvider;

  public final javax.inject.Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider;

  public MapperProvider(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider,
      javax.inject.Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
    this.networkAvailabilityTrackerProvider = networkAvailabilityTrackerProvider;
  }

  public static MapperProvider create(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider,
      javax.inject.Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    return new MapperProvider(contestsRepositoryProvider, networkAvailabilityTrackerProvider);
  }

  /**
   * Static and provider-free: it takes the resolved repository and tracker in constructor order.
   */
  public static ValroVanUseCase wire(ContestsRepository contestsRepository,
      NetworkAvailabilityTracker networkAvailabilityTracker) {
    return new ValroVanUseCase(contestsRepository, networkAvailabilityTracker);
  }

  @Override
  public ValroVanUseCase get() {
    // No caching here: each call resolves both sources again and returns a new instance.
    return wire(contestsRepositoryProvider.get(), networkAvailabilityTrackerProvider.get());
  }
}
