package app.contests2;

import app.contests.ContestsRepository;
import maintenance.NetworkAvailabilityTracker;

/**
 * Builds a NetworkAwareContests from a ContestsRepository and a NetworkAvailabilityTracker, both
 * read from the providers held here.
 */
public final class SessionFactory implements w7.d_2<NetworkAwareContests> {
  public final qp.a_2<ContestsRepository> sessionProvider;

  public final qp.a_2<NetworkAvailabilityTracker> configProvider;

  public SessionFactory(qp.a_2<ContestsRepository> sessionProvider,
      qp.a_2<NetworkAvailabilityTracker> configProvider) {
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  public static SessionFactory create(qp.a_2<ContestsRepository> sessionProvider,
      qp.a_2<NetworkAvailabilityTracker> configProvider) {
    return new SessionFactory(sessionProvider, configProvider);
  }

  public static NetworkAwareContests newInstance(ContestsRepository session,
      NetworkAvailabilityTracker config) {
    return new NetworkAwareContests(session, config);
  }

  /**
   * Each call reads both providers and constructs a new NetworkAwareContests, because nothing is
   * cached in this class.
   */
  @Override
  public NetworkAwareContests get() {
    return newInstance(sessionProvider.get(), configProvider.get());
  }
}
