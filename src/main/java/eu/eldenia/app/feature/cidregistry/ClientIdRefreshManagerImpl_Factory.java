/*
 * Builds ClientIdRefreshManagerImpl from seven dependencies: a CoroutineDispatcher, a
 * DeviceRegistrar, a MetadataDao, a CacheCleaner, a PackageManager, a NetworkState and an
 * AgreementStatus. The factory keeps one provider for each and resolves none of them until get().
 * get() pulls all seven in constructor order and passes them to newInstance. create() builds the
 * factory, and newInstance lets callers construct the manager directly.
 */
package eu.eldenia.app.feature.cidregistry;

import kotlinx.coroutines.CoroutineDispatcher;

import app.agreement2.AgreementStatus;

import app.clientid.DeviceRegistrar;

import app.device2.NetworkState;

import eu.eldenia.app.feature.triton.packages.PackageManager;
import eu.eldenia.app.feature.triton.packages.database.dao.MetadataDao;

import maintenance.CacheCleaner;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ClientIdRefreshManagerImpl_Factory implements Factory<ClientIdRefreshManagerImpl> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<DeviceRegistrar> clientIdRepositoryProvider;

  /**
   * Same MetadataDao type that PersistedDeviceIdDataSourceImpl_Factory requests. Whether the two
   * share one DAO depends on the binding's scope.
   */
  private final Provider<MetadataDao> daoProvider;

  private final Provider<CacheCleaner> purgerProvider;

  /**
   * This PackageManager is the app's own type from the triton.packages package, not
   * android.content.pm.PackageManager.
   */
  private final Provider<PackageManager> packageManagerProvider;

  private final Provider<NetworkState> connectionUtilsProvider;

  private final Provider<AgreementStatus> userRepositoryProvider;

  public ClientIdRefreshManagerImpl_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<DeviceRegistrar> clientIdRepositoryProvider, Provider<MetadataDao> daoProvider,
      Provider<CacheCleaner> purgerProvider, Provider<PackageManager> packageManagerProvider,
      Provider<NetworkState> connectionUtilsProvider,
      Provider<AgreementStatus> userRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.clientIdRepositoryProvider = clientIdRepositoryProvider;
    this.daoProvider = daoProvider;
    this.purgerProvider = purgerProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.connectionUtilsProvider = connectionUtilsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ClientIdRefreshManagerImpl get() {
    // Each get() makes seven provider calls, left to right. If one throws, the calls before it
    // have already run and no manager is built.
    return newInstance(dispatcherProvider.get(), clientIdRepositoryProvider.get(), daoProvider.get(), purgerProvider.get(), packageManagerProvider.get(), connectionUtilsProvider.get(), userRepositoryProvider.get());
  }

  public static ClientIdRefreshManagerImpl_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<DeviceRegistrar> clientIdRepositoryProvider, Provider<MetadataDao> daoProvider,
      Provider<CacheCleaner> purgerProvider, Provider<PackageManager> packageManagerProvider,
      Provider<NetworkState> connectionUtilsProvider,
      Provider<AgreementStatus> userRepositoryProvider) {
    return new ClientIdRefreshManagerImpl_Factory(dispatcherProvider, clientIdRepositoryProvider, daoProvider, purgerProvider, packageManagerProvider, connectionUtilsProvider, userRepositoryProvider);
  }

  /**
   * Parameter order must match the constructor. Each type is distinct, so a reordering fails to
   * compile instead of wiring the wrong object.
   */
  public static ClientIdRefreshManagerImpl newInstance(CoroutineDispatcher dispatcher,
      DeviceRegistrar clientIdRepository, MetadataDao dao, CacheCleaner purger,
      PackageManager packageManager, NetworkState connectionUtils,
      AgreementStatus userRepository) {
    return new ClientIdRefreshManagerImpl(dispatcher, clientIdRepository, dao, purger, packageManager, connectionUtils, userRepository);
  }
}
