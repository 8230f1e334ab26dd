package app.contests2;

import app.agreement2.AgreementStatus;
import app.contests.ContestsRepository;
import maintenance.NetworkAvailabilityTracker;

/**
 * Builds a ContestsRefresher from four providers. Arguments go in constructor order: repository,
 * agreement status, lifecycle handle, then network tracker.
 */
public final class SyncSessionFactory implements w7.d_2<ContestsRefresher> {
  public final qp.a_2<ContestsRepository> sessionProvider;

  public final qp.a_2<AgreementStatus> syncProvider;

  public final qp.a_2<LifecycleHandle> clientProvider;

  public final qp.a_2<NetworkAvailabilityTracker> configProvider;

  public SyncSessionFactory(qp.a_2<ContestsRepository> sessionProvider,
      qp.a_2<AgreementStatus> syncProvider, qp.a_2<LifecycleHandle> clientProvider,
      qp.a_2<NetworkAvailabilityTracker> configProvider) {
    this.sessionProvider = sessionProvider;
    this.syncProvider = syncProvider;
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  public static SyncSessionFactory create(qp.a_2<ContestsRepository> sessionProvider,
      qp.a_2<AgreementStatus> syncProvider, qp.a_2<LifecycleHandle> clientProvider,
      qp.a_2<NetworkAvailabilityTracker> configProvider) {
    return new SyncSessionFactory(sessionProvider, syncProvider, clientProvider, configProvider);
  }

  public static ContestsRefresher newInstance(ContestsRepository session,
      AgreementStatus sync, LifecycleHandle client, NetworkAvailabilityTracker config) {
    return new ContestsRefresher(session, sync, client, config);
  }

  /**
   * Reads all four providers on every call and returns a new ContestsRefresher each time, so
   * callers must not expect a shared instance from here.
   */
  @Override
  public ContestsRefresher get() {
    return newInstance(sessionProvider.get(), syncProvider.get(), clientProvider.get(), configProvider.get());
  }
}
