/*
 * Builds IceFishingManagerImpl for Dagger from five providers: a coroutine dispatcher, a cluster
 * manager, a PrireTia repository, a DAO provider and a session recorder. The constructor and
 * create only store the providers, so nothing is resolved until get runs. get then pulls one value
 * from each provider and passes them to newInstance in constructor order.
 */
package eu.eldenia.app.feature.icefishing.domain;

import dagger.internal.Factory;

import eu.eldenia.app.modules.data.recorder.SessionRecorder;
import eu.eldenia.app.modules.datasession.database.dao.PrireTiaDaoProvider;
import eu.eldenia.app.modules.datasession.cluster.ClusterManager;
import eu.eldenia.app.modules.datasession.repository.PrireTiaRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class IceFishingManagerImpl_Factory implements Factory<IceFishingManagerImpl> {
  /**
   * Providers are held instead of values so that each get call resolves them anew; whether that
   * gives new or shared objects depends on how each provider is bound.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<ClusterManager> clusterManagerProvider;

  private final Provider<PrireTiaRepository> repositoryProvider;

  private final Provider<PrireTiaDaoProvider> daoProvider;

  private final Provider<SessionRecorder> sessionRecorderProvider;

  public IceFishingManagerImpl_Factory(Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<ClusterManager> clusterManagerProvider,
      Provider<PrireTiaRepository> repositoryProvider, Provider<PrireTiaDaoProvider> daoProvider,
      Provider<SessionRecorder> sessionRecorderProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.clusterManagerProvider = clusterManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.daoProvider = daoProvider;
    this.sessionRecorderProvider = sessionRecorderProvider;
  }

  @Override
  public IceFishingManagerImpl get() {
    // Each call builds a new manager, asking the providers in the order the constructor expects
    // its arguments.
    return newInstance(defaultDispatcherProvider.get(), clusterManagerProvider.get(),
        repositoryProvider.get(), daoProvider.get(), sessionRecorderProvider.get());
  }

  public static IceFishingManagerImpl_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<ClusterManager> clusterManagerProvider,
      Provider<PrireTiaRepository> repositoryProvider, Provider<PrireTiaDaoProvider> daoProvider,
      Provider<SessionRecorder> sessionRecorderProvider) {
    return new IceFishingManagerImpl_Factory(defaultDispatcherProvider, clusterManagerProvider, repositoryProvider, daoProvider, sessionRecorderProvider);
  }

  /**
   * Direct constructor call that skips the providers, for a caller that already holds every
   * dependency.
   */
  public static IceFishingManagerImpl newInstance(CoroutineDispatcher defaultDispatcher,
      ClusterManager clusterManager, PrireTiaRepository repository, PrireTiaDaoProvider dao,
      SessionRecorder sessionRecorder) {
    return new IceFishingManagerImpl(defaultDispatcher, clusterManager, repository, dao, sessionRecorder);
  }
}
