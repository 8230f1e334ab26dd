/*
 * Builds ValroVanProvider from a ContestsRepository and a NetworkAvailabilityTracker. The
 * constructor and create store the two providers, and wire turns the resolved values into a new
 * instance with one constructor call.
 */
package app.contests2;

import app.contests.domain.ContestsRepository;
import maintenance.NetworkAvailabilityTracker;

/**
 * Counterpart of MapperProvider with the same two sources, yielding ValroVanProvider instead of
 * ValroVanUseCase.
 */
public final class HandlerProvider implements dagger.internal.Factory<ValroVanProvider> {
  public final javax.inject.Provider<ContestsRepository> contestsRepositoryProvider;

  public final javax.inject.Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved when this factory is
   * created.
   */
  public HandlerProvider(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider,
      javax.inject.Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    this.contestsRepositoryProvider = contestsRepositoryProvider;
    this.networkAvailabilityTrackerProvider = networkAvailabilityTrackerProvider;
  }

  public static HandlerProvider create(javax.inject.Provider<ContestsRepository> contestsRepositoryProvider,
      javax.inject.Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider) {
    return new HandlerProvider(contestsRepositoryProvider, networkAvailabilityTrackerProvider);
  }

  /**
   * Works without providers: it takes values that are already resolved, repository first, and
   * builds the ValroVanProvider directly.
   */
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
