/*
 * Dagger factory that builds a NetworkAwareContests from a contests repository and a network
 * availability tracker. Each get call pulls one value from each provider and hands both to
 * newInstance, which calls the constructor directly, so every call makes a new object and nothing
 * is cached here.
 */
package app.contests2;

import app.contests.domain.ContestsRepository;
import maintenance.NetworkAvailabilityTracker;

public final class SessionFactory implements dagger.internal.Factory<NetworkAwareContests> {
  public final javax.inject.Provider<ContestsRepository> sessionProvider;

  public final javax.inject.Provider<NetworkAvailabilityTracker> configProvider;

  public SessionFactory(javax.inject.Provider<ContestsRepository> sessionProvider,
      javax.inject.Provider<NetworkAvailabilityTracker> configProvider) {
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  public static SessionFactory create(javax.inject.Provider<ContestsRepository> sessionProvider,
      javax.inject.Provider<NetworkAvailabilityTracker> configProvider) {
    return new SessionFactory(sessionProvider, configProvider);
  }

  public static NetworkAwareContests newInstance(ContestsRepository session,
      NetworkAvailabilityTracker config) {
    return new NetworkAwareContests(session, config);
  }

  @Override
  public NetworkAwareContests get() {
    // Providers are read in constructor order: repository first, then tracker.
    return newInstance(sessionProvider.get(), configProvider.get());
  }
}
