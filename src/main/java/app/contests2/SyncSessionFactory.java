/*
 * Dagger factory that assembles a ContestsRefresher from a contests repository, an agreement
 * status, a lifecycle handle and a network availability tracker. Each get call asks every provider
 * for one value and passes the four to newInstance, which calls the constructor directly, so each
 * call yields a fresh refresher.
 */
package app.contests2;

import app.agreement2.AgreementStatus;
import app.contests.domain.ContestsRepository;
import maintenance.NetworkAvailabilityTracker;

public final class SyncSessionFactory implements dagger.internal.Factory<ContestsRefresher> {
  public final javax.inject.Provider<ContestsRepository> sessionProvider;

  /**
   * Despite its name, supplies the AgreementStatus, the second constructor argument.
   */
  public final javax.inject.Provider<AgreementStatus> syncProvider;

  /**
   * Despite its name, supplies the LifecycleHandle, the third constructor argument.
   */
  public final javax.inject.Provider<LifecycleHandle> clientProvider;

  public final javax.inject.Provider<NetworkAvailabilityTracker> configProvider;

  public SyncSessionFactory(javax.inject.Provider<ContestsRepository> sessionProvider,
      javax.inject.Provider<AgreementStatus> syncProvider, javax.inject.Provider<LifecycleHandle> clientProvider,
      javax.inject.Provider<NetworkAvailabilityTracker> configProvider) {
    this.sessionProvider = sessionProvider;
    this.syncProvider = syncProvider;
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  public static SyncSessionFactory create(javax.inject.Provider<ContestsRepository> sessionProvider,
      javax.inject.Provider<AgreementStatus> syncProvider, javax.inject.Provider<LifecycleHandle> clientProvider,
      javax.inject.Provider<NetworkAvailabilityTracker> configProvider) {
    return new SyncSessionFactory(sessionProvider, syncProvider, clientProvider, configProvider);
  }

  public static ContestsRefresher newInstance(ContestsRepository session,
      AgreementStatus sync, LifecycleHandle client, NetworkAvailabilityTracker config) {
    return new ContestsRefresher(session, sync, client, config);
  }

  @Override
  public ContestsRefresher get() {
    // Argument order follows the constructor: repository, agreement status, lifecycle handle, then
    // tracker.
    return newInstance(sessionProvider.get(), syncProvider.get(), clientProvider.get(), configProvider.get());
  }
}
